// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.SubtitlingControl (stubs/: the platform stand-in).
package org.bluray.media;

import javax.media.Control;

import org.davic.media.SubtitlingLanguageControl;
import org.dvb.media.SubtitlingEventControl;

public interface SubtitlingControl extends Control, SubtitlingLanguageControl,
        SubtitlingEventControl {
    /** The subtitle stream selected (PSR 2, low bits). */
    int getCurrentStreamNumber();
}
