// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.PiPControl (stubs/: the platform stand-in).
package org.bluray.media;

public interface PiPControl extends javax.media.Control {
}
