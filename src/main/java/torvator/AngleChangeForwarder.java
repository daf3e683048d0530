/*
 * Wraps each angle event from the player in an AngleChangeMessage and posts it to the queue given
 * at construction, doing no other work on the caller's thread.
 */
package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import org.bluray.media.AngleChangeEvent;
import org.bluray.media.AngleChangeListener;

/**
 * Posts angle changes to the queue as AngleChangeMessages.
 */
class AngleChangeForwarder implements AngleChangeListener {
    private final MessageQueue queue;
    
    public AngleChangeForwarder(MessageQueue queue) {
        this.queue = queue;
    }
    
    public void angleChange(AngleChangeEvent event) {
        queue.postMessage(new AngleChangeMessage(event));
    }
}
