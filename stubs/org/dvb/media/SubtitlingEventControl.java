// Stand-in for the Blu-ray player's BD-J platform class org.dvb.media.SubtitlingEventControl (stubs/: the platform stand-in).
package org.dvb.media;

public interface SubtitlingEventControl {
    void addSubtitleListener(SubtitleListener listener);

    void removeSubtitleListener(SubtitleListener listener);
}
