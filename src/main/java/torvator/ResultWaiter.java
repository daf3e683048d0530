/*
 * A background task that runs a ThrowingRunnable. On completion it records any failure, sets done
 * and notifies a thread waiting on that same runnable. done is written while holding the
 * runnable's monitor, so a waiter that synchronizes on it sees the change.
 */
package torvator;

class ResultWaiter implements BackgroundTask {
    protected final ThrowingRunnable monitor;
    protected Throwable failure;
    protected boolean done;

    ResultWaiter(ThrowingRunnable monitor) {
        this.monitor = monitor;
    }

    public int getOrder() {
        return 0;
    }

    public Object runTask() throws Throwable {
        monitor.execute();
        return null;
    }

    public void complete(int order, Object result, Throwable failure) {
        this.failure = failure;
        synchronized (monitor) {
            done = true;
            monitor.notify();
        }
    }

    Throwable getFailure() {
        return failure;
    }

    public void cancel() {}
}
