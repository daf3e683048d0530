// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.SecondaryAudioControl (stubs/: the platform stand-in).
package org.bluray.media;

public interface SecondaryAudioControl extends javax.media.Control {
}
