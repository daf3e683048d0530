// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.AngleControl (stubs/: the platform stand-in).
package org.bluray.media;

import javax.media.Control;

public interface AngleControl extends Control {
    void addAngleChangeListener(AngleChangeListener listener);

    void removeAngleChangeListener(AngleChangeListener listener);
}
