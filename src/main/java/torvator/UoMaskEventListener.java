/*
 * Forwards the player's UO masked events and UO mask table changes into a message queue. Both
 * kinds are wrapped in UoMaskMessage, whose dispatch tells them apart, so they are handled only
 * when the queue's consumer dispatches them.
 */
package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import org.bluray.media.UOMaskTableChangedEvent;
import org.bluray.media.UOMaskTableListener;
import org.bluray.media.UOMaskedEvent;

/**
 * Posts UO mask events to the queue as UoMaskMessages.
 */
class UoMaskEventListener implements UOMaskTableListener {
    private final MessageQueue queue;
    
    public UoMaskEventListener(MessageQueue queue) {
        this.queue = queue;
    }
    
    public void receiveUOMaskedEvent(UOMaskedEvent event) {
        queue.postMessage(new UoMaskMessage(event));
    }
    
    public void receiveUOMaskTableChangedEvent(UOMaskTableChangedEvent event) {
        queue.postMessage(new UoMaskMessage(event));
    }
}
