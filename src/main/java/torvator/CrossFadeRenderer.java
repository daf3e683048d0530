/*
 * Cross-fades between two SpriteImages inside a cropped area. setNextImage queues an image, and
 * setProgress maps a frame number to a 0-100 mix and repaints. paintContent then draws the current
 * image with the next one blended on top at that share of the graphics' existing alpha.
 */
package torvator;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

/**
 * Draws the current image and fades the next one in over it, frame by frame; at the last frame
 * the next image becomes the current one.
 */
public class CrossFadeRenderer extends Shape implements ScreenElement {
    private SpriteImage current;
    private SpriteImage next;
    private int frames;
    private int mix;

    public CrossFadeRenderer(LookupListener parent, int x, int y, int width, int height,
            int zOrder, int frames) {
        super(parent, 100, zOrder);
        setCrop(x, y, width, height);
        this.frames = frames;
    }

    public void setCurrentImage(SpriteImage image) {
        current = image;
        next = null;
        mix = 0;
        repaint();
    }

    public void setNextImage(SpriteImage image) {
        next = image;
        mix = 0;
    }

    public void setProgress(int frame) {
        if (next == null) {
            return;
        }
        // With frames = 12, frame 11 or later swaps the next image in; frame 6 gives a mix of 6 *
        // 100 / 11 = 54.
        if (frame >= frames - 1) {
            setCurrentImage(next);
        } else {
            mix = frame * 100 / (frames - 1);
            repaint();
        }
    }

    protected void paintContent(Graphics2D graphics) {
        if (current != null) {
            graphics.drawImage(current.getImage(), left, top, getWidth(), getHeight(), null);
        }
        if (next != null && mix > 0) {
            Composite composite = graphics.getComposite();
            // This scales the alpha already in effect; the cast requires the current composite to
            // be an AlphaComposite.
            float alpha = ((AlphaComposite) composite).getAlpha() * mix / 100.0F;
            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            graphics.drawImage(next.getImage(), left, top, getWidth(), getHeight(), null);
            // Restoring the composite lets later shapes draw with the original alpha.
            graphics.setComposite(composite);
        }
    }
}
