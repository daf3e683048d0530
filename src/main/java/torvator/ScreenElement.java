package torvator;

/**
 * Something on the screen that a PlayerControl plays frame by frame.
 */
public interface ScreenElement {
    /**
     * frame is absolute: PlayerControl passes start plus progress.
     */
    void setProgress(int frame);

    void setAlpha(int value);
}
