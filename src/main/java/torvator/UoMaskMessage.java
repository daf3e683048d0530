package torvator;

import com.bydeluxe.bluray.msg.Message;

import java.util.EventObject;

import org.bluray.media.UOMaskedEvent;

/**
 * Carries a UO masked event, or a UO mask table change, to the player controller.
 */
class UoMaskMessage implements Message {
    private final EventObject event;
    
    public UoMaskMessage(EventObject event) {
        this.event = event;
    }
    
    public void dispatch() {
        if (event instanceof UOMaskedEvent) {
            PlayerController.onUoMasked((UOMaskedEvent) event);
        } else {
            PlayerController.updateMaskTableForwarded();
        }
    }
    
    public String toString() {
        return String.valueOf(event);
    }
}
