package torvator;

import java.util.TimerTask;

/**
 * Timer task that sends a timeout to its extractor.
 */
class RefreshTask extends TimerTask {
    private final ZipExtractor owner;

    RefreshTask(ZipExtractor owner) {
        this.owner = owner;
    }

    public void run() {
        ZipExtractor.triggerTimeout(owner);
    }
}
