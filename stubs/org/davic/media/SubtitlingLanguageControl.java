// Stand-in for the Blu-ray player's BD-J platform class org.davic.media.SubtitlingLanguageControl (stubs/: the platform stand-in).
package org.davic.media;

public interface SubtitlingLanguageControl {
    boolean isSubtitlingOn();
}
