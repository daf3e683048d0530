package torvator;

import java.util.TimerTask;

/**
 * Timer task that sends a timeout to its loader.
 */
class ConnectionTimeoutTask extends TimerTask {
    private final NetworkLoader owner;

    ConnectionTimeoutTask(NetworkLoader owner) {
        this.owner = owner;
    }

    public void run() {
        // Runs on the Timer's thread, not the loader's.
        NetworkLoader.triggerTimeout(owner);
    }
}
