// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.PlaybackPlayItemEvent (stubs/: the platform stand-in).
package org.bluray.media;

import java.util.EventObject;

public class PlaybackPlayItemEvent extends EventObject {
    private final int playItem;

    public PlaybackPlayItemEvent(Object source, int playItem) {
        super(source);
        this.playItem = playItem;
    }

    /** The play item's number in the playlist, from 0. */
    public int getPlayItem() {
        return playItem;
    }

    public String toString() {
        return "PlaybackPlayItemEvent[playItem=" + playItem + "]";
    }
}
