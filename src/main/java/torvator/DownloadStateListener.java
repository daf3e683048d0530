package torvator;

import java.util.ArrayList;

/**
 * The animation frame scheduler of Live Lookup. Animations (SeekTargets) enter it on start and
 * leave it on cancel; stepFrame(), called on the application thread at every turn of its loop,
 * steps each of them one frame every FRAME_TIME ms and then puts what changed on the Screen.
 */
public class DownloadStateListener {
    /** Milliseconds a frame lasts: 25 frames a second. */
    public static final int FRAME_TIME = 40;

    private ArrayList entries = new ArrayList();
    private long lastFrame;
    private int frameCount;

    public void addEntry(SeekTarget target) {
        // An animation already scheduled is not added twice, so it steps only once a frame.
        if (!entries.contains(target)) {
            entries.add(target);
        }
    }

    public boolean hasEntry(SeekTarget target) {
        return entries.contains(target);
    }

    public void removeEntry(SeekTarget target) {
        entries.remove(target);
    }

    /**
     * Drops a pending animation where it stands.
     */
    public void cancel(SeekTarget target) {
        removeEntry(target);
    }

    /**
     * Draws the changed areas now, e.g. before a pause that must show a pressed button.
     */
    public void flush() {
        Screen.getInstance().flush();
    }

    /**
     * Steps every entry one frame once a frame time has passed since the last, telling each how
     * many frames were missed meanwhile; an entry that has reached its end is cancelled. Then the
     * changed areas are drawn. Returns true if anything was stepped or drawn.
     */
    public boolean stepFrame() {
        long now = System.currentTimeMillis();
        boolean stepped = false;
        if (now - lastFrame >= FRAME_TIME) {
            // Missed frames: with the last frame 130 ms ago, 130 / 40 - 1 = 2. Capped at 25, and 0
            // on the very first frame.
            int missed = lastFrame == 0 ? 0 : (int) Math.min((now - lastFrame) / FRAME_TIME - 1, 25);
            lastFrame = now;
            if (!entries.isEmpty()) {
                frameCount++;
                // Steps over a copy, so animations may be added or removed while being stepped.
                Object[] current = entries.toArray();
                for (int i = 0; i < current.length; i++) {
                    SeekTarget target = (SeekTarget) current[i];
                    // An earlier entry may have cancelled this one during the same frame.
                    if (hasEntry(target)) {
                        target.onProgress(missed, frameCount);
                        if (target.isActive()) {
                            target.cancel();
                        }
                    }
                }
                stepped = true;
            }
        }
        // The flush comes first in the expression, so it runs on every call, even between frames.
        return Screen.getInstance().flush() || stepped;
    }
}
