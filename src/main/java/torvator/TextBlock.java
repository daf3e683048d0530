/*
 * Heading text: a TextElement created at 36 points whose font is then made bold.
 */
package torvator;

import java.awt.Font;

/**
 * A heading: bold text.
 */
public class TextBlock extends TextElement {
    public TextBlock(LookupListener parent, int x, int y, int width, int height, int zOrder) {
        super(parent, x, y, width, height, zOrder, 36);
        font = font.deriveFont(Font.BOLD);
    }
}
