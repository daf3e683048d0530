package torvator;

/**
 * Timeout callback of a TimedConnection's loader. The closed client already makes the pending
 * request fail, and TimedConnection learns of its own timeout through ConnectTimeoutTask, so
 * this only reports it.
 */
public class NetworkClient implements Callback {
    /**
     * Only reports, with code 300; it neither closes nor retries the request.
     */
    public void invoke() {
        ErrorReporter.report("Request abandoned", 300);
    }
}
