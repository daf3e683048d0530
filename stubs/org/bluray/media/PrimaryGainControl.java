// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.PrimaryGainControl (stubs/: the platform stand-in).
package org.bluray.media;

public interface PrimaryGainControl extends javax.media.Control {
}
