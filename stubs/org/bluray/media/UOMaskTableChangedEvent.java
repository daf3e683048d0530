// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.UOMaskTableChangedEvent (stubs/: the platform stand-in).
package org.bluray.media;

import java.util.EventObject;

public class UOMaskTableChangedEvent extends EventObject {
    public UOMaskTableChangedEvent(Object source) {
        super(source);
    }

    public String toString() {
        return "UOMaskTableChangedEvent";
    }
}
