package torvator;

import com.bydeluxe.bluray.msg.Message;

import javax.media.ControllerEvent;

/**
 * Carries a controller event to the player controller when dispatched.
 */
class ControllerEventMessage implements Message {
    private final ControllerEvent event;
    
    public ControllerEventMessage(ControllerEvent event) {
        this.event = event;
    }
    
    public void dispatch() {
        // Runs on whichever thread dispatches the queue, not the one that posted.
        PlayerController.onControllerEvent(event);
    }
    
    public String toString() {
        // A null event prints as "null".
        return String.valueOf(event);
    }
}
