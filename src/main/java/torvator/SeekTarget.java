package torvator;

/**
 * One animation that the frame scheduler (DownloadStateListener) steps once a frame; isActive()
 * tells that it has run to its end.
 */
public interface SeekTarget {
    void start();

    void cancel();

    void onProgress(int elapsed, int total);

    boolean isActive();

    boolean isComplete();
}
