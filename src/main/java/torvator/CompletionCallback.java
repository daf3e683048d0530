package torvator;

/**
 * Callback pair around a playback session.
 */
public interface CompletionCallback {

    /**
     * Called before playing starts.
     */
    void onBegin();

    /**
     * Called after playing has completed.
     */
    void onEnd();
}
