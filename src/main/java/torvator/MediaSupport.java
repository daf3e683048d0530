/*
 * Holds a shared MediaTracker for a component; initTracker replaces it and clears the static file
 * reference.
 */
package torvator;

import java.awt.Component;
import java.awt.MediaTracker;
import java.io.File;

public class MediaSupport {
    private static MediaTracker tracker;
    private static File file;

    public static void initTracker(Component component) {
        tracker = new MediaTracker(component);
        file = null;
    }
}
