package torvator;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A page button or arrow: a triangle pointing left or right, lit while its state is 1. One set
 * invisible keeps its place but draws nothing.
 */
public class FadeElement extends Shape {
    private boolean pointsLeft;
    private int state;
    private boolean shown = true;

    public FadeElement(LookupListener parent, int x, int y, int width, int height, int zOrder,
            boolean pointsLeft) {
        super(parent, 100, zOrder);
        setCrop(x, y, width, height);
        this.pointsLeft = pointsLeft;
    }

    public void setState(int state) {
        // Repaints only on a real change, so setting the same state again costs nothing.
        if (this.state != state) {
            this.state = state;
            repaint();
        }
    }

    public void setVisible(boolean shown) {
        if (this.shown != shown) {
            this.shown = shown;
            repaint();
        }
    }

    protected void paintContent(Graphics2D graphics) {
        // A hidden element keeps its crop, so the layout stays the same and only the drawing is
        // skipped.
        if (!shown) {
            return;
        }
        graphics.setColor(state == 1 ? new Color(255, 210, 90) : new Color(220, 220, 230));
        // The tip sits on the pointing side at mid-height, and the back edge runs from top to
        // bottom.
        int tip = pointsLeft ? left : right;
        int back = pointsLeft ? right : left;
        graphics.fillPolygon(new int[] { tip, back, back }, new int[] { top + getHeight() / 2, top,
            bottom }, 3);
    }
}
