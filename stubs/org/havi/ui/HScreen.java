// Stand-in for the Blu-ray player's BD-J platform class org.havi.ui.HScreen (stubs/: the platform stand-in).
package org.havi.ui;

/**
 * The player's one screen and its background device.
 */
public class HScreen {
    private static final HScreen instance = new HScreen();

    private final HBackgroundDevice background = new HBackgroundDevice();

    public static HScreen getDefaultHScreen() {
        return instance;
    }

    public HBackgroundDevice getDefaultHBackgroundDevice() {
        return background;
    }
}
