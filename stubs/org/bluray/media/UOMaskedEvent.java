// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.UOMaskedEvent (stubs/: the platform stand-in).
package org.bluray.media;

import java.util.EventObject;

/**
 * Sent when a user operation was refused because the current play item masks it.
 */
public class UOMaskedEvent extends EventObject {
    private final int position;

    public UOMaskedEvent(Object source, int position) {
        super(source);
        this.position = position;
    }

    public int getUOMaskPosition() {
        return position;
    }

    public String toString() {
        return "UOMaskedEvent[position=" + position + "]";
    }
}
