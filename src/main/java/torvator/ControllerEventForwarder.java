package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;

/**
 * Posts the player's controller events to the queue, so they are handled on the queue's thread.
 */
class ControllerEventForwarder implements ControllerListener {
    private final MessageQueue queue;
    
    public ControllerEventForwarder(MessageQueue queue) {
        this.queue = queue;
    }
    
    /**
     * Only posts; PlayerController.onControllerEvent runs later, when the queue dispatches the
     * message.
     */
    public void controllerUpdate(ControllerEvent event) {
        queue.postMessage(new ControllerEventMessage(event));
    }
}
