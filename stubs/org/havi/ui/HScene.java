// Stand-in for the Blu-ray player's BD-J platform class org.havi.ui.HScene (stubs/: the platform stand-in).
package org.havi.ui;

import java.awt.Container;

/**
 * The graphics plane: a plain AWT container of 1920x1080 that the player's window shows
 * (scaled). Its repaints go to the whole window, which scales the drawing.
 */
public class HScene extends Container {
    public HScene() {
        setSize(1920, 1080);
        setVisible(false);
    }

    public void repaint(long tm, int x, int y, int width, int height) {
        if (getParent() != null) {
            getParent().repaint(tm);
        }
    }
}
