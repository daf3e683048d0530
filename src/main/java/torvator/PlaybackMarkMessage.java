/*
 * Wraps a playback mark event as a queueable Message; dispatch() passes it to
 * PlayerController.onPlaybackMark on the thread that dispatches it.
 */
package torvator;

import com.bydeluxe.bluray.msg.Message;

import org.bluray.media.PlaybackMarkEvent;

/**
 * Carries a playback mark event to the player controller.
 */
class PlaybackMarkMessage implements Message {
    private final PlaybackMarkEvent event;
    
    public PlaybackMarkMessage(PlaybackMarkEvent event) {
        this.event = event;
    }
    
    public void dispatch() {
        PlayerController.onPlaybackMark(event);
    }
    
    /**
     * Gives the event's text, or "null" when there is none.
     */
    public String toString() {
        return String.valueOf(event);
    }
}
