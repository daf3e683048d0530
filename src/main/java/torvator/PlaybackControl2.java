package torvator;

/**
 * The title's video plane as Live Lookup drives it.
 */
public interface PlaybackControl2 {
    /**
     * Places the video: segment 1 full screen, segment 2 the 960x540 window, at the origin x, y.
     */
    void setSegment(int x, int y, int segment);

    /**
     * Live Lookup was left: 0 by the popup key, 1 by the exit key, 2 by the menus.
     */
    void seekTo(int type);
}
