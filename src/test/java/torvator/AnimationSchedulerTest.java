package torvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The frame scheduler as the views use it: an animation skips ahead with the frames it missed,
 * and a cancel leaves the scheduler with its end state set.
 */
public class AnimationSchedulerTest {
    @Test
    public void cancelJumpsToTheEndAndCallsExitOnce() {
        DownloadStateListener scheduler = new DownloadStateListener();
        // seen[0] keeps the last progress and seen[1] counts onExit calls; an array lets the
        // anonymous class write them.
        final int[] seen = new int[2];
        AnimatedItem item = new AnimatedItem(scheduler, 10) {
            public void setProgress(int progress) {
                seen[0] = progress;
            }

            public void onExit() {
                seen[1]++;
            }
        };
        item.start();
        item.onProgress(0, 1);
        item.onProgress(3, 2);
        // The first frame is never skipped; the second jumps three frames ahead.
        assertEquals(4, seen[0]);
        item.cancel();
        // A second cancel must not call onExit again.
        item.cancel();
        // With 10 frames, the end state is frame 9.
        assertEquals(9, seen[0]);
        assertEquals(1, seen[1]);
        assertTrue(item.isActive());
        assertFalse(scheduler.hasEntry(item));
    }
}
