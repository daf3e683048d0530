// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.AudioControl (stubs/: the platform stand-in).
package org.bluray.media;

import javax.media.Control;

public interface AudioControl extends Control {
    /** The audio stream being played (PSR 1). */
    int getCurrentStreamNumber();
}
