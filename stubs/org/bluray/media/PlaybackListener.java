// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.PlaybackListener (stubs/: the platform stand-in).
package org.bluray.media;

import java.util.EventListener;

public interface PlaybackListener extends EventListener {
    void markReached(PlaybackMarkEvent event);

    void playItemReached(PlaybackPlayItemEvent event);
}
