/*
 * Supplies plain and bold fonts, per-glyph advance and offset tables, and glyph pictures in a
 * given color.
 */
package torvator;

import java.awt.Font;

public interface FontProvider
{
	Font getFont();

	Font getBoldFont();

	int[] getAdvances();

	int[] getOffsets();

	Picture[] getGlyphs(String color);

	Picture[] getBoldGlyphs(String color);
}
