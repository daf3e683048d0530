/*
 * Draws a string clipped to a crop rectangle in one font and colour, one line for each
 * '\n'-separated piece. drawText, which subclasses also call with their own x, centres the lines
 * vertically between y and the bottom edge.
 */
package torvator;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * A text on the screen; a '\n' starts a new line.
 */
public class TextElement extends Shape {
    protected String text = "";
    protected Font font;
    protected Color color = Color.white;

    public TextElement(LookupListener parent, int x, int y, int width, int height, int zOrder,
            int fontSize) {
        super(parent, 100, zOrder);
        setCrop(x, y, width, height);
        font = new Font("SansSerif", Font.PLAIN, fontSize);
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        // Null becomes empty, and a text equal to the current one skips the repaint.
        if (!text.equals(this.text)) {
            this.text = text;
            repaint();
        }
    }

    public String getText() {
        return text;
    }

    protected void paintContent(Graphics2D graphics) {
        drawText(graphics, left, top);
    }

    /**
     * Draws the lines from (x, y) down, centred in the height left below y.
     */
    protected void drawText(Graphics2D graphics, int x, int y) {
        graphics.setFont(font);
        graphics.setColor(color);
        FontMetrics metrics = graphics.getFontMetrics();
        int lines = 1;
        for (int i = text.indexOf('\n'); i >= 0; i = text.indexOf('\n', i + 1)) {
            lines++;
        }
        // For bottom - y = 100, a 20-pixel line height and 2 lines, the first baseline is y + 30 +
        // ascent; text taller than the space starts above y.
        int lineY = y + (bottom - y - lines * metrics.getHeight()) / 2 + metrics.getAscent();
        int start = 0;
        // Using <= makes a trailing '\n' draw one last empty line, so the lines drawn match the
        // count above.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            graphics.drawString(text.substring(start, end), x, lineY);
            lineY += metrics.getHeight();
            start = end + 1;
        }
    }
}
