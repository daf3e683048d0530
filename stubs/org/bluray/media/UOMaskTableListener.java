// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.UOMaskTableListener (stubs/: the platform stand-in).
package org.bluray.media;

import java.util.EventListener;

public interface UOMaskTableListener extends EventListener {
    void receiveUOMaskedEvent(UOMaskedEvent event);

    void receiveUOMaskTableChangedEvent(UOMaskTableChangedEvent event);
}
