// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.PlaybackControl (stubs/: the platform stand-in).
package org.bluray.media;

import javax.media.Control;

public interface PlaybackControl extends Control {
    void addPlaybackControlListener(PlaybackListener listener);

    void removePlaybackControlListener(PlaybackListener listener);
}
