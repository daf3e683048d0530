// Stand-in for the Blu-ray player's BD-J platform class javax.media.Clock (stubs/: the platform stand-in).
package javax.media;

/**
 * This Clock lacks the syncStart, getMediaTime and time-base methods of JMF's Clock.
 */
public interface Clock {
    /** A stop time of RESET means no stop time. */
    Time RESET = new Time(Long.MAX_VALUE);

    void stop();

    long getMediaNanoseconds();

    void setMediaTime(Time now);

    void setStopTime(Time stopTime);

    /** Returns the rate that was set; 1 is normal speed, 0 pauses. */
    float setRate(float rate);

    float getRate();
}
