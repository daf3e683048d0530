// Stand-in for the Blu-ray player's BD-J platform class javax.media.Time (stubs/: the platform stand-in).
package javax.media;

/**
 * This Time has no seconds constructor or getSeconds(), unlike JMF's Time.
 */
public class Time {
    private final long nanoseconds;

    public Time(long nanoseconds) {
        this.nanoseconds = nanoseconds;
    }

    public long getNanoseconds() {
        return nanoseconds;
    }

    public String toString() {
        return "Time[" + nanoseconds + "ns]";
    }
}
