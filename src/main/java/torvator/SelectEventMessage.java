package torvator;

import com.bydeluxe.bluray.msg.Message;

import javax.tv.media.MediaSelectEvent;

/**
 * Message that carries a media select event to the player controller.
 */
class SelectEventMessage implements Message {
    private final MediaSelectEvent event;

    public SelectEventMessage(MediaSelectEvent event) {
        this.event = event;
    }

    public void dispatch() {
        // Runs on the thread that consumes the queue, not on the thread that posted the event.
        PlayerController.onMediaSelect(event);
    }

    public String toString() {
        return String.valueOf(event);
    }
}
