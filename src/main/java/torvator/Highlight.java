/*
 * A text element drawn in a warm yellow that shows the selected item's value.
 */
package torvator;

import java.awt.Color;

/**
 * Shows the value of the selected item.
 */
public class Highlight extends TextElement {
    public Highlight(LookupListener parent, int x, int y, int width, int height, int zOrder) {
        super(parent, x, y, width, height, zOrder, 28);
        color = new Color(255, 210, 90);
    }

    public void setValue(Object value) {
        // A null value shows as empty text, not as "null".
        setText(value == null ? "" : String.valueOf(value));
    }
}
