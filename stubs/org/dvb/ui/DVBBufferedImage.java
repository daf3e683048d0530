// Stand-in for the Blu-ray player's BD-J platform class org.dvb.ui.DVBBufferedImage (stubs/: the platform stand-in).
package org.dvb.ui;

import java.awt.image.BufferedImage;

/**
 * An off-screen ARGB image.
 */
public class DVBBufferedImage extends BufferedImage {
    public DVBBufferedImage(int width, int height) {
        super(width, height, TYPE_INT_ARGB);
    }

    public void dispose() {
        flush();
    }
}
