package torvator;

import com.bydeluxe.bluray.msg.Message;

import java.awt.event.KeyEvent;

/**
 * Carries a remote key event onto the application queue, so the key is handled on the app thread.
 */
class KeyMessage implements Message {
    private final KeyEvent event;
    private final int id;

    KeyMessage(KeyEvent event, int id) {
        this.event = event;
        this.id = id;
    }

    public void dispatch() {
        // Runs on the queue's thread; the event and the id are passed on unchanged.
        BlurayApp.onKey(event, id);
    }

    public String toString() {
        // Shows the id and the key code for logs.
        return "KeyMessage[" + id + "," + event.getKeyCode() + "]";
    }
}
