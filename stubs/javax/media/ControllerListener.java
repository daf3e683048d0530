// Stand-in for the Blu-ray player's BD-J platform class javax.media.ControllerListener (stubs/: the platform stand-in).
package javax.media;

public interface ControllerListener {
    void controllerUpdate(ControllerEvent event);
}
