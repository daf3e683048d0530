// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.PlayListChangeControl (stubs/: the platform stand-in).
package org.bluray.media;

import javax.media.Control;

import org.bluray.net.BDLocator;

public interface PlayListChangeControl extends Control {
    BDLocator getCurrentPlayList();
}
