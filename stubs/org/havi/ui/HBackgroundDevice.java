// Stand-in for the Blu-ray player's BD-J platform class org.havi.ui.HBackgroundDevice (stubs/: the platform stand-in).
package org.havi.ui;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

/**
 * The background plane behind the video: it keeps the configuration (colour or image) set
 * last by the client that reserved it.
 */
public class HBackgroundDevice implements ResourceProxy {
    /** Preference number of a still image in HBackgroundConfigTemplate. */
    private static final int STILL_IMAGE = 11;

    private final HStillImageBackgroundConfiguration stillConfig =
            new HStillImageBackgroundConfiguration();

    private final HBackgroundConfiguration colorConfig = new HBackgroundConfiguration();

    private HBackgroundConfiguration current = colorConfig;

    private ResourceClient client;

    /** A still image configuration unless the template is against one. */
    public HBackgroundConfiguration getBestConfiguration(HBackgroundConfigTemplate template) {
        return template.getPreferencePriority(STILL_IMAGE) >= 4 ? colorConfig : stillConfig;
    }

    public synchronized boolean reserveDevice(ResourceClient client) {
        // Always granted, even when held; the previous client gets no release call, unlike HAVi.
        this.client = client;
        return true;
    }

    public synchronized void setBackgroundConfiguration(HBackgroundConfiguration config) {
        if (client == null) {
            throw new IllegalStateException("background device not reserved");
        }
        current = config;
    }

    public synchronized HBackgroundConfiguration getCurrentConfiguration() {
        return current;
    }
}
