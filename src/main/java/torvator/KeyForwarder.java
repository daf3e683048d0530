package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Posts key events to the message queue.
 */
class KeyForwarder implements KeyListener {
    private final MessageQueue queue;

    public KeyForwarder(MessageQueue queue) {
        this.queue = queue;
    }

    public void keyTyped(KeyEvent event) {
        // 400, 401 and 402 are the AWT ids KEY_TYPED, KEY_PRESSED and KEY_RELEASED.
        queue.postMessage(new KeyMessage(event, 400));
    }

    public void keyPressed(KeyEvent event) {
        queue.postMessage(new KeyMessage(event, 401));
    }

    public void keyReleased(KeyEvent event) {
        queue.postMessage(new KeyMessage(event, 402));
    }
}
