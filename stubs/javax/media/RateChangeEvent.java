// Stand-in for the Blu-ray player's BD-J platform class javax.media.RateChangeEvent (stubs/: the platform stand-in).
package javax.media;

/**
 * This has no getRate(), unlike JMF's RateChangeEvent.
 */
public class RateChangeEvent extends ControllerEvent {
    private final float rate;

    public RateChangeEvent(Controller from, float rate) {
        super(from);
        this.rate = rate;
    }

    public String toString() {
        return super.toString() + "[rate=" + rate + "]";
    }
}
