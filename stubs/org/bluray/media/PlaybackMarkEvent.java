// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.PlaybackMarkEvent (stubs/: the platform stand-in).
package org.bluray.media;

import java.util.EventObject;

public class PlaybackMarkEvent extends EventObject {
    private final int mark;

    public PlaybackMarkEvent(Object source, int mark) {
        super(source);
        this.mark = mark;
    }

    /** The mark's number in the playlist, from 0. */
    public int getMark() {
        return mark;
    }

    public String toString() {
        return "PlaybackMarkEvent[mark=" + mark + "]";
    }
}
