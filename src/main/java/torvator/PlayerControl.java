/*
 * Maps an animation's progress onto frames of a ScreenElement. The AnimatedItem is sized to the
 * frame count, and each progress step is offset by start.
 */
package torvator;

/**
 * Plays the frames start..end of a ScreenElement through the frame scheduler.
 */
public class PlayerControl extends AnimatedItem {
    private ScreenElement target;
    private int start;
    private int end;

    public PlayerControl(DownloadStateListener queue, ScreenElement target, int start, int end) {
        // The range is inclusive: start 3 and end 7 give a size of 5.
        super(queue, end - start + 1);
        this.target = target;
        this.start = start;
        this.end = end;
    }

    public void setProgress(int progress) {
        // Progress 0 shows frame start; with start 3, progress 4 shows frame 7.
        target.setProgress(start + progress);
    }

    public void setRange(int start, int end) {
        this.start = start;
        this.end = end;
        setSize(end - start + 1);
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setAlpha(int value) {
        target.setAlpha(value);
    }

    public void show() {
        start();
    }

    public void hide() {
        cancel();
    }
}
