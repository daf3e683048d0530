// Stand-in for the Blu-ray player's BD-J platform class org.davic.media.MediaTimePositionChangedEvent (stubs/: the platform stand-in).
package org.davic.media;

import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.Time;

/**
 * Sent when the media time of a started player was set (a jump).
 */
public class MediaTimePositionChangedEvent extends ControllerEvent {
    private final Time mediaTime;

    public MediaTimePositionChangedEvent(Controller from, Time mediaTime) {
        super(from);
        this.mediaTime = mediaTime;
    }

    public String toString() {
        return "MediaTimePositionChangedEvent[" + mediaTime + "]";
    }
}
