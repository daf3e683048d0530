/*
 * Holds one AWT Image that subclasses and the package can reach directly.
 */
package torvator;

import java.awt.Image;

/**
 * An image to draw.
 */
public class Picture {
    protected Image image;

    public Picture(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }
}
