/*
 * Turns each AWT key callback into a KeyMessage tagged with its event type and posts it to a
 * message queue. It does no key handling itself.
 */
package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyForwarder implements KeyListener {
    private final MessageQueue queue;

    public KeyForwarder(MessageQueue queue) {
        this.queue = queue;
    }

    public void keyTyped(KeyEvent event) {
        queue.postMessage(new KeyMessage(event, KeyEvent.KEY_TYPED));
    }

    public void keyPressed(KeyEvent event) {
        queue.postMessage(new KeyMessage(event, KeyEvent.KEY_PRESSED));
    }

    public void keyReleased(KeyEvent event) {
        queue.postMessage(new KeyMessage(event, KeyEvent.KEY_RELEASED));
    }
}
