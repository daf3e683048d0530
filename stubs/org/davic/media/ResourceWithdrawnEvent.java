// Stand-in for the Blu-ray player's BD-J platform class org.davic.media.ResourceWithdrawnEvent (stubs/: the platform stand-in).
package org.davic.media;

import javax.media.Controller;
import javax.media.ControllerEvent;

public class ResourceWithdrawnEvent extends ControllerEvent {
    public ResourceWithdrawnEvent(Controller from) {
        super(from);
    }
}
