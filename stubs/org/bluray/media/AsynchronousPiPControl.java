// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.AsynchronousPiPControl (stubs/: the platform stand-in).
package org.bluray.media;

public interface AsynchronousPiPControl extends PiPControl {
}
