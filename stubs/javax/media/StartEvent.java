// Stand-in for the Blu-ray player's BD-J platform class javax.media.StartEvent (stubs/: the platform stand-in).
package javax.media;

/**
 * This extends ControllerEvent here, not TransitionEvent as in JMF.
 */
public class StartEvent extends ControllerEvent {
    public StartEvent(Controller from) {
        super(from);
    }
}
