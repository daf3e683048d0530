// Stand-in for the Blu-ray player's BD-J platform class javax.media.DurationUpdateEvent (stubs/: the platform stand-in).
package javax.media;

public class DurationUpdateEvent extends ControllerEvent {
    private final Time duration;

    public DurationUpdateEvent(Controller from, Time duration) {
        super(from);
        this.duration = duration;
    }

    public Time getDuration() {
        return duration;
    }
}
