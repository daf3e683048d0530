// Stand-in for the Blu-ray player's BD-J platform class javax.media.PrefetchCompleteEvent (stubs/: the platform stand-in).
package javax.media;

/**
 * This extends ControllerEvent here, not TransitionEvent as in JMF.
 */
public class PrefetchCompleteEvent extends ControllerEvent {
    public PrefetchCompleteEvent(Controller from) {
        super(from);
    }
}
