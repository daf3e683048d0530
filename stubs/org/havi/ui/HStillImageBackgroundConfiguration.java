// Stand-in for the Blu-ray player's BD-J platform class org.havi.ui.HStillImageBackgroundConfiguration (stubs/: the platform stand-in).
package org.havi.ui;

/**
 * A background configuration that can also show a still image over its colour.
 */
public class HStillImageBackgroundConfiguration extends HBackgroundConfiguration {
    private HBackgroundImage image;

    public void displayImage(HBackgroundImage image) {
        this.image = image;
    }

    public HBackgroundImage getImage() {
        return image;
    }
}
