/*
 * Base class for a rectangular region with bounds, a z-order, an alpha percentage and a visibility
 * flag; it registers with its parent when made visible. Each change that affects the picture
 * (showing, hiding, moving, resizing, alpha or z-order) reports the affected rectangle to the
 * parent through repaint. paint wraps the subclass's paintContent in an alpha composite when alpha
 * is not 100 and restores the prior composite afterwards.
 */
package torvator;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;

public abstract class Shape implements LayeredRegion {
    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    protected LookupListener parent;
    private int zOrder;
    private boolean visible;
    private int alpha;

    protected Shape(LookupListener parent, int alpha, int zOrder) {
        this.parent = parent;
        this.zOrder = zOrder;
        // Shapes start hidden, and the parent only learns of one through setActive(true).
        visible = false;
        this.alpha = alpha;
    }

    public void setActive(boolean active) {
        if (visible == active) {
            return;
        }
        if (active) {
            // When showing, visible is set before repaint; when hiding, it is cleared after.
            // Because repaint reports only while visible, the area is reported exactly once either
            // way.
            visible = true;
            parent.addRegion(this, zOrder);
            repaint();
        } else {
            parent.removeRegion(this);
            repaint();
            visible = false;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean intersects(int x1, int y1, int x2, int y2) {
        // Edges are exclusive, so shapes that only touch, such as a right edge of 50 against an x1
        // of 50, do not intersect.
        return left < x2 && right > x1 && top < y2 && bottom > y1;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setZOrder(int zOrder) {
        if (this.zOrder == zOrder) {
            return;
        }
        // A shown shape is taken out and put back so its parent keeps the z-order sorted.
        if (visible) {
            parent.removeRegion(this);
            this.zOrder = zOrder;
            parent.addRegion(this, zOrder);
            repaint();
        } else {
            this.zOrder = zOrder;
        }
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public void setPosition(int x, int y) {
        if (left == x && top == y) {
            return;
        }
        // The size is kept, so a 40 by 20 shape moved to (10, 5) ends at right 50 and bottom 25.
        // Both the old and the new bounds are repainted.
        int width = getWidth();
        int height = getHeight();
        repaint();
        left = x;
        top = y;
        right = left + width;
        bottom = top + height;
        repaint();
    }

    /**
     * Moves and sizes the shape, repainting the old and the new bounds.
     */
    public void setCrop(int x, int y, int width, int height) {
        repaint();
        left = x;
        top = y;
        right = x + width;
        bottom = y + height;
        repaint();
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public void setAlpha(int value) {
        if (alpha == value) {
            return;
        }
        alpha = value;
        repaint();
    }

    public void paint(Graphics2D graphics) {
        Composite composite = graphics.getComposite();
        if (alpha != 100) {
            applyAlpha(graphics, composite);
        }
        paintContent(graphics);
        if (alpha != 100) {
            graphics.setComposite(composite);
        }
    }

    protected abstract void paintContent(Graphics2D graphics);

    protected void repaint() {
        // A hidden shape, or one with zero width or height, reports nothing.
        if (visible && right - left > 0 && bottom - top > 0) {
            parent.onRegionChanged(left, top, right, bottom);
        }
    }

    // Scales the current composite's alpha by this shape's alpha percentage.
    private void applyAlpha(Graphics2D graphics, Composite composite) {
        // The current composite must be an AlphaComposite for this cast to succeed. For example,
        // alpha 50 over a composite alpha of 0.8 gives 0.4.
        float baseAlpha = ((AlphaComposite) composite).getAlpha();
        float blended = alpha / 100.0F * baseAlpha;
        if (graphics.getComposite() == AlphaComposite.Src) {
            // A Src composite stays Src.
            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, blended));
        } else {
            graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, blended));
        }
    }
}
