// Stand-in for the Blu-ray player's BD-J platform class javax.media.ControllerEvent (stubs/: the platform stand-in).
package javax.media;

import java.util.EventObject;

public class ControllerEvent extends EventObject {
    public ControllerEvent(Controller from) {
        super(from);
    }

    public Controller getSourceController() {
        return (Controller) getSource();
    }

    public String toString() {
        String name = getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
