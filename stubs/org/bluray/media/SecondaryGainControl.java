// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.SecondaryGainControl (stubs/: the platform stand-in).
package org.bluray.media;

public interface SecondaryGainControl extends javax.media.Control {
}
