/*
 * Supplies a title's video, audio and subtitle streams as LayeredRegion arrays.
 */
package torvator;

public interface TitleSource {
    LayeredRegion[] getVideoStreams();
    
    LayeredRegion[] getAudioStreams();
    
    LayeredRegion[] getSubtitleStreams();
}
