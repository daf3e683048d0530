/*
 * Wraps a play item event as a queueable Message; dispatch() passes it to
 * PlayerController.onPlayItem on the thread that dispatches it.
 */
package torvator;

import com.bydeluxe.bluray.msg.Message;

import org.bluray.media.PlaybackPlayItemEvent;

/**
 * Carries a play item event to the player controller.
 */
class PlayItemMessage implements Message {
    private final PlaybackPlayItemEvent event;
    
    public PlayItemMessage(PlaybackPlayItemEvent event) {
        this.event = event;
    }
    
    public void dispatch() {
        PlayerController.onPlayItem(event);
    }
    
    /**
     * Gives the event's text, or "null" when there is none.
     */
    public String toString() {
        return String.valueOf(event);
    }
}
