package torvator;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A row or button of a view: its text on a plate whose colour shows the state (0 normal,
 * 1 selected, 2 activated). A row set invisible keeps its place but draws nothing.
 */
public class ViewElement extends TextElement {
    /**
     * Indexed by state; the alpha values below 255 let the video show through.
     */
    private static final Color[] PLATES = { new Color(40, 44, 56, 210),
        new Color(30, 110, 200, 235), new Color(215, 150, 20, 235) };

    private int state;
    private boolean shown = true;

    public ViewElement(LookupListener parent, int x, int y, int width, int height, int zOrder) {
        super(parent, x, y, width, height, zOrder, 30);
    }

    public void setState(int state) {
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
        // An invisible row keeps its crop, and so its place; only painting is skipped.
        if (!shown) {
            return;
        }
        // Only states 0, 1 and 2 index PLATES; setState does not check the range.
        graphics.setColor(PLATES[state]);
        graphics.fillRoundRect(left, top, getWidth(), getHeight(), 16, 16);
        // The text starts 20 pixels in from the plate's left edge.
        drawText(graphics, left + 20, top);
    }
}
