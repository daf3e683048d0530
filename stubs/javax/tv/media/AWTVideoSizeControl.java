// Stand-in for the Blu-ray player's BD-J platform class javax.tv.media.AWTVideoSizeControl (stubs/: the platform stand-in).
package javax.tv.media;

import java.awt.Dimension;

import javax.media.Control;

public interface AWTVideoSizeControl extends Control {
    Dimension getSourceVideoSize();

    boolean setSize(AWTVideoSize size);
}
