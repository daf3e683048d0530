package torvator;

import com.aldavik.dds.services.BasicTorvaTorServices;

/**
 * Ends the wait for the Live Extras list when the request times out.
 */
public class ServiceListener implements Callback {
    private BasicTorvaTorServices services;

    public ServiceListener(BasicTorvaTorServices services) {
        this.services = services;
    }

    /**
     * Called on timeout; the wait ends without the request being retried.
     */
    public void invoke() {
        services.notifyExtrasReady();
    }
}
