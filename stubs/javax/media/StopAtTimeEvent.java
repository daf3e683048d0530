// Stand-in for the Blu-ray player's BD-J platform class javax.media.StopAtTimeEvent (stubs/: the platform stand-in).
package javax.media;

/**
 * This extends ControllerEvent here, not StopEvent as in JMF.
 */
public class StopAtTimeEvent extends ControllerEvent {
    public StopAtTimeEvent(Controller from) {
        super(from);
    }
}
