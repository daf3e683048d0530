package torvator;

import java.util.TimerTask;

/**
 * Marks the download manager as timed out and wakes it up.
 */
class TimeoutTask extends TimerTask {
    /**
     * Shares the download manager's monitor, so the flag and notify are seen by the thread waiting
     * on it.
     */
    private final DownloadManager mWatchdog;
    
    TimeoutTask(DownloadManager watchdog) {
        mWatchdog = watchdog;
    }
    
    public void run() {
        synchronized (mWatchdog) {
            mWatchdog.timedOut = true;
            mWatchdog.notify();
        }
    }
}
