// Stand-in for the Blu-ray player's BD-J platform class org.dvb.media.SubtitleListener (stubs/: the platform stand-in).
package org.dvb.media;

import java.util.EventListener;
import java.util.EventObject;

public interface SubtitleListener extends EventListener {
    void subtitleStatusChanged(EventObject event);
}
