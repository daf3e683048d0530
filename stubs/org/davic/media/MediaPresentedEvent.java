// Stand-in for the Blu-ray player's BD-J platform class org.davic.media.MediaPresentedEvent (stubs/: the platform stand-in).
package org.davic.media;

import javax.media.Controller;
import javax.media.ControllerEvent;

public class MediaPresentedEvent extends ControllerEvent {
    public MediaPresentedEvent(Controller from) {
        super(from);
    }
}
