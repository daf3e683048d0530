// Stand-in for the Blu-ray player's BD-J platform class javax.media.DataStarvedEvent (stubs/: the platform stand-in).
package javax.media;

/**
 * This extends ControllerEvent directly here, not StopEvent as in JMF.
 */
public class DataStarvedEvent extends ControllerEvent {
    public DataStarvedEvent(Controller from) {
        super(from);
    }
}
