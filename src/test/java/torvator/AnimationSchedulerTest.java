package torvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * The frame scheduler as the views use it: an ActionGroup starts its children at their frame
 * offsets, each child cross-fades an image through a PlayerControl, and an animation that has
 * reached its end leaves the scheduler with its end state drawn.
 */
public class AnimationSchedulerTest {
    private static SpriteImage image(Color color) {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        return new SpriteImage(image);
    }

    private static int pixel(int x, int y) {
        BufferedImage shot = new BufferedImage(Screen.WIDTH, Screen.HEIGHT,
            BufferedImage.TYPE_INT_ARGB);
        Screen.getInstance().paint(shot.getGraphics());
        return shot.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void groupStartsChildrenAtTheirOffsetsAndFinishedFadesLeave() throws Exception {
        DownloadStateListener scheduler = new DownloadStateListener();
        CrossFadeRenderer first = new CrossFadeRenderer(Screen.getInstance(), 0, 0, 10, 10, 1, 4);
        CrossFadeRenderer second = new CrossFadeRenderer(Screen.getInstance(), 20, 0, 10, 10, 1, 4);
        first.setActive(true);
        second.setActive(true);
        first.setCurrentImage(image(Color.red));
        second.setCurrentImage(image(Color.red));
        first.setNextImage(image(Color.blue));
        second.setNextImage(image(Color.green));
        PlayerControl fadeFirst = new PlayerControl(scheduler, first, 0, 3);
        PlayerControl fadeSecond = new PlayerControl(scheduler, second, 0, 3);
        ActionGroup group = new ActionGroup(scheduler);
        group.addChild(fadeFirst, 0);
        group.addChild(fadeSecond, 6);
        group.start();

        int frames = 0;
        while (!scheduler.hasEntry(fadeSecond) && frames < 50) {
            if (scheduler.stepFrame()) {
                frames++;
            }
            Thread.sleep(5);
        }
        // The first fade is over (4 frames) before the second starts at offset 6.
        assertFalse(scheduler.hasEntry(fadeFirst));
        assertTrue(scheduler.hasEntry(fadeSecond));
        assertEquals(0x0000ff, pixel(5, 5));
        assertEquals(0xff0000, pixel(25, 5));

        while (scheduler.hasEntry(group) && frames < 100) {
            if (scheduler.stepFrame()) {
                frames++;
            }
            Thread.sleep(5);
        }
        assertFalse(scheduler.hasEntry(group));
        assertFalse(scheduler.hasEntry(fadeSecond));
        assertEquals(0x00ff00, pixel(25, 5));
    }

    @Test
    public void cancelJumpsToTheEndAndCallsExitOnce() {
        DownloadStateListener scheduler = new DownloadStateListener();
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
        item.cancel();
        assertEquals(9, seen[0]);
        assertEquals(1, seen[1]);
        assertTrue(item.isActive());
        assertFalse(scheduler.hasEntry(item));
    }
}
