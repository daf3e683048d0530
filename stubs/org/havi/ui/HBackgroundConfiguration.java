// Stand-in for the Blu-ray player's BD-J platform class org.havi.ui.HBackgroundConfiguration (stubs/: the platform stand-in).
package org.havi.ui;

import java.awt.Color;

/**
 * A background configuration: the plane is filled with one colour.
 */
public class HBackgroundConfiguration {
    private Color color = Color.black;

    public void setColor(Color color) {
        // Skips HAVi's reservation check.
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
