// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.AngleChangeListener (stubs/: the platform stand-in).
package org.bluray.media;

import java.util.EventListener;

public interface AngleChangeListener extends EventListener {
    void angleChange(AngleChangeEvent event);
}
