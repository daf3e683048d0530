// Stand-in for the Blu-ray player's BD-J platform class javax.media.EndOfMediaEvent (stubs/: the platform stand-in).
package javax.media;

/**
 * This extends ControllerEvent here, not StopEvent as in JMF, and carries no states.
 */
public class EndOfMediaEvent extends ControllerEvent {
    public EndOfMediaEvent(Controller from) {
        super(from);
    }
}
