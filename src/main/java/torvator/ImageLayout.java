/*
 * Draws a Picture stretched to fill its crop rectangle.
 */
package torvator;

import java.awt.Graphics2D;

/**
 * A picture drawn over its bounds.
 */
public class ImageLayout extends Shape {
    private Picture picture;

    public ImageLayout(LookupListener parent, int x, int y, int width, int height, int zOrder) {
        super(parent, 100, zOrder);
        setCrop(x, y, width, height);
    }

    public void setImage(Picture picture) {
        // Compared by identity, so setting the same Picture object again does not repaint even if
        // its image changed.
        if (this.picture != picture) {
            this.picture = picture;
            repaint();
        }
    }

    protected void paintContent(Graphics2D graphics) {
        // Nothing is drawn while no picture is set or its image is null.
        if (picture != null && picture.getImage() != null) {
            graphics.drawImage(picture.getImage(), left, top, getWidth(), getHeight(), null);
        }
    }
}
