// Stand-in for the Blu-ray player's BD-J platform class org.havi.ui.HBackgroundImage (stubs/: the platform stand-in).
package org.havi.ui;

import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * A background still, read from its URL when it is first drawn.
 */
public class HBackgroundImage {
    private final URL url;

    private Image image;

    public HBackgroundImage(URL url) {
        this.url = url;
    }

    /** Stand-in only: the still for the player's window, or null when it can't be read. */
    public synchronized Image getImage() {
        if (image == null && url != null) {
            try {
                image = ImageIO.read(url);
            } catch (Exception e) {
                System.out.println("[PLAYER] background image not read: " + url + ": " + e);
            }
        }
        return image;
    }
}
