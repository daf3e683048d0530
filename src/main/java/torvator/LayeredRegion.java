package torvator;

import java.awt.Graphics2D;

/**
 * A drawable region with a z-order that a LookupListener (the Screen or a ScrollingGroup) holds
 * while it is shown.
 */
public interface LayeredRegion {
    void paint(Graphics2D graphics);

    int getZOrder();

    /**
     * MenuController shows a region with true and hides it with false.
     */
    void setActive(boolean active);

    boolean isVisible();

    void setAlpha(int value);

    boolean intersects(int x1, int y1, int x2, int y2);
}
