// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.PrimaryAudioControl (stubs/: the platform stand-in).
package org.bluray.media;

public interface PrimaryAudioControl extends AudioControl {
}
