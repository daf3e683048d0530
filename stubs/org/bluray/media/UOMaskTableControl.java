// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.UOMaskTableControl (stubs/: the platform stand-in).
package org.bluray.media;

import javax.media.Control;

public interface UOMaskTableControl extends Control {
    void addUOMaskTableEventListener(UOMaskTableListener listener);

    void removeUOMaskTableEventListener(UOMaskTableListener listener);

    /** One entry a user operation position; true where the current play item masks it. */
    boolean[] getMaskedUOTable();
}
