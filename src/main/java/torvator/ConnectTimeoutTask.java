package torvator;

import java.util.TimerTask;

/**
 * Marks the timed connection as timed out and wakes it up.
 */
class ConnectTimeoutTask extends TimerTask {
    /**
     * Shares the connection's monitor, so the flag and notify are seen by the thread waiting
     * on it.
     */
    private final TimedConnection connection;
    
    ConnectTimeoutTask(TimedConnection connection) {
        this.connection = connection;
    }
    
    public void run() {
        synchronized (connection) {
            connection.timedOut = true;
            // The flag is set before notify, inside the same monitor, so a woken waiter sees
            // timedOut as true.
            connection.notify();
        }
    }
}
