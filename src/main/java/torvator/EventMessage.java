package torvator;

import com.bydeluxe.bluray.msg.Message;

import java.util.EventObject;

/**
 * Message that hands an event to the player controller when dispatched.
 */
class EventMessage implements Message {
	private final EventObject event;
	
	public EventMessage(EventObject event) {
		this.event = event;
	}
	
	/**
	 * Every event, whatever its type, goes to PlayerController.onSubtitleEvent.
	 */
	@Override
	public void dispatch() {
		PlayerController.onSubtitleEvent(event);
	}
	
	@Override
	public String toString() {
		return String.valueOf(event);
	}
}
