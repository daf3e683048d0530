/*
 * Wraps an angle change event as a message whose dispatch hands it to PlayerController; toString
 * shows the event, or "null".
 */
package torvator;

import com.bydeluxe.bluray.msg.Message;

import org.bluray.media.AngleChangeEvent;

class AngleChangeMessage implements Message
{
	private final AngleChangeEvent event;

	public AngleChangeMessage(AngleChangeEvent evt)
	{
		event = evt;
	}

	public void dispatch()
	{
		PlayerController.onAngleChange(event);
	}

	public String toString()
	{
		return String.valueOf(event);
	}
}
