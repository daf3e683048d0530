// Stand-in for the Blu-ray player's BD-J platform class javax.media.Controller (stubs/: the platform stand-in).
package javax.media;

/**
 * This Controller has no realize() or prefetch(), unlike JMF's.
 */
public interface Controller extends Clock {
    int Unrealized = 100;
    int Realizing = 200;
    int Realized = 300;
    int Prefetching = 400;
    int Prefetched = 500;
    int Started = 600;

    void addControllerListener(ControllerListener listener);

    void removeControllerListener(ControllerListener listener);

    void deallocate();

    void close();

    int getState();

    Control[] getControls();
}
