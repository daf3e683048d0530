package torvator;

/**
 * Receives load messages and the end of loading.
 */
public interface LoadCallback {
    void showMessage(String message);
    
    /**
     * Logger.flush calls this on its current sink.
     */
    void finish();
}
