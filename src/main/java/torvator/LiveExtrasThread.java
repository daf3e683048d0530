package torvator;

import java.util.ArrayList;

import com.aldavik.dds.services.BasicTorvaTorServices;
import com.aldavik.dds.services.logging.BDLSLogger;

/**
 * Runs the Live Extras request into the services' handler, fills the list the services return,
 * then ends their wait.
 */
public class LiveExtrasThread extends Thread {
    private BasicTorvaTorServices services;
    private ArrayList list;

    public LiveExtrasThread(BasicTorvaTorServices services) {
        this.services = services;
        list = services.liveExtrasList;
    }

    public void run() {
        try {
            services.bindingUnit.clear();
            services.liveExtras.request(services.bindingUnit);
            // Items are appended to the services' list, so entries already in it stay.
            list.addAll(services.bindingUnit.getItems());
        } catch (Exception e) {
            BDLSLogger.getInstance().log("Live Extras request failed", e);
        }
        // Reached after success and after a caught exception alike, so the waiter is released
        // either way.
        services.notifyExtrasReady();
    }
}
