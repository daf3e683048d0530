/*
 * A shape that holds child regions and paints them shifted by its own position minus a scroll
 * offset. Children are painted in list order, lowest z-order first, so later ones draw on top.
 * Change notices from children are shifted by the same offset and passed to the parent, and they
 * are dropped while the group is hidden.
 */
package torvator;

import java.awt.Graphics2D;
import java.util.ArrayList;

public class ScrollingGroup extends Shape implements LookupListener {
    protected ArrayList children = new ArrayList();
    protected int scrollX;
    protected int scrollY;

    protected ScrollingGroup(LookupListener parent, int alpha, int zOrder) {
        super(parent, alpha, zOrder);
    }

    public void setPosition(int x, int y) {
        if (left == x && top == y) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        repaint();
        left = x;
        top = y;
        right = x + width;
        bottom = y + height;
        repaint();
    }

    protected void paintContent(Graphics2D graphics) {
        int dx = left - scrollX;
        int dy = top - scrollY;
        // With left 100 and scrollX 30, a child at x 0 is drawn at 70. The translation is undone
        // afterwards, so the caller's graphics end up as they were.
        graphics.translate(dx, dy);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ((LayeredRegion) children.get(i)).paint(graphics);
        }
        graphics.translate(-dx, -dy);
    }

    public void addRegion(LayeredRegion region, int zOrder) {
        children.add(indexForZ(zOrder), region);
    }

    public void removeRegion(LayeredRegion region) {
        children.remove(region);
    }

    public void onRegionChanged(int x1, int y1, int x2, int y2) {
        if (!isVisible()) {
            return;
        }
        int dx = left - scrollX;
        int dy = top - scrollY;
        parent.onRegionChanged(x1 + dx, y1 + dy, x2 + dx, y2 + dy);
    }

    // Children are kept sorted by ascending z-order.
    private int indexForZ(int zOrder) {
        int size = children.size();
        for (int i = 0; i < size; i++) {
            // Because the test is strictly greater, a new region goes after any existing ones with
            // the same z-order.
            if (((LayeredRegion) children.get(i)).getZOrder() > zOrder) {
                return i;
            }
        }
        return children.size();
    }
}
