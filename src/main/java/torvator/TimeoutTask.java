package torvator;

import java.util.TimerTask;

import com.aldavik.dds.services.BasicTorvaTorServices;

/**
 * Ends the wait for the Live Extras list when the server has not answered in time.
 */
public class TimeoutTask extends TimerTask {
    private final BasicTorvaTorServices services;

    public TimeoutTask(BasicTorvaTorServices services) {
        this.services = services;
    }

    public void run() {
        services.notifyExtrasReady();
    }
}
