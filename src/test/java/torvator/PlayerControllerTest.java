/*
 * Checks that PlayerController turns the player's events into calls on a PlaybackControl3, which
 * this class implements by recording each call. adopt() builds a PlaylistPlayer with marks, play
 * items and streams, sets PSR 6 to its playlist and has PlayerController adopt it with a queue
 * that only stores messages; waitFor() then dispatches them on the test thread. One test checks
 * that changes arrive, the other that unchanged or stale ones are dropped.
 */
package torvator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import java.util.Properties;
import java.util.Vector;

import javax.media.Controller;
import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.system.RegisterAccess;
import org.davic.media.MediaTimePositionChangedEvent;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import player.PlaylistPlayer;
import player.TitleServiceContext;

/**
 * PlayerController starts the player on the first prefetch of a run only, so the playback test
 * runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayerControllerTest implements PlaybackControl3 {
    /**
     * Callback names with their arguments, e.g. "onMark 1"; tests search it with contains, so
     * order is not checked.
     */
    private final Vector calls = new Vector();
    /**
     * Messages PlayerController posts, kept until waitFor dispatches them.
     */
    private final Vector queued = new Vector();
    private PlaylistPlayer player;

    /**
     * Each callback appends its name and arguments to calls and does nothing else.
     */
    public void onStart() { calls.add("onStart"); }
    public void onStopping() { calls.add("onStopping"); }
    public void onStopAtTime() { calls.add("onStopAtTime"); }
    public void onAngleChanged(int angle) { calls.add("onAngleChanged " + angle); }
    public void onAudioStreamChanged(int stream) { calls.add("onAudioStreamChanged " + stream); }
    public void onMark(int mark) { calls.add("onMark " + mark); }
    public void onSubtitleChanged(int stream, boolean on) {
        calls.add("onSubtitleChanged " + stream + " " + on);
    }
    public void onRateChange() { calls.add("onRateChange"); }
    public void onPlayItem(int playItem) { calls.add("onPlayItem " + playItem); }
    public void onDataStarved() { calls.add("onDataStarved"); }
    public void onResourceWithdrawn() { calls.add("onResourceWithdrawn"); }
    public void onMediaPresented() { calls.add("onMediaPresented"); }
    public void onPrefetchComplete() { calls.add("onPrefetchComplete"); }
    public void onDurationUpdate(long duration) { calls.add("onDurationUpdate " + duration); }
    public void onEndOfMedia() { calls.add("onEndOfMedia"); }
    public void onMediaTimeChanged(MediaTimePositionChangedEvent e) {
        calls.add("onMediaTimeChanged");
    }

    /** Makes the title's player and has PlayerController adopt it, as BlurayApp does. */
    private void adopt() {
        Properties p = new Properties();
        // Expected back as onDurationUpdate 600000000: the 600 set here times one million.
        p.setProperty("duration", "600");
        p.setProperty("marks", "100,300");
        p.setProperty("playitems", "0,250");
        p.setProperty("angles", "2");
        p.setProperty("audio", "2");
        p.setProperty("subtitles", "2");
        player = new PlaylistPlayer(p, 1);
        // bits above the low 16 of PSR 6 are not part of the number
        RegisterAccess.getInstance().setPSR(6, 0x10001);
        ServiceContextFactory.getInstance()
                .setServiceContext(new TitleServiceContext(null, player));
        PlayerController.init(new PlayerHost(), null, new MessageQueue() {
            public void postMessage(Message m) {
                queued.add(m);
            }
        }, null, this);
    }

    /** Dispatches the queued messages on this thread, the app thread, until the call comes. */
    private void waitFor(String call, int ms) throws InterruptedException {
        // Up to ms/10 rounds of a 10 ms sleep, leaving early once the call is recorded; 5000 gives
        // at most 500 rounds.
        for (int i = 0; i < ms / 10 && !calls.contains(call); i++) {
            Thread.sleep(10);
            // remove(0) takes the oldest message first, so messages run in the order they were
            // posted.
            while (!queued.isEmpty()) {
                ((Message) queued.remove(0)).dispatch();
            }
        }
    }

    @After
    public void tearDown() {
        // PlayerController is terminated before the player closes, even when a test failed.
        PlayerController.terminate();
        player.close();
    }

    @Test
    public void playbackEventsReachTheCallback() throws Exception {
        adopt();
        player.start();
        waitFor("onStart", 5000);
        // Stream 1 is the current one, as the other test reselects it as unchanged, so choosing 2
        // on each is a change that must reach the callback.
        player.selectAngle(2);
        player.selectAudioStream(2);
        player.selectSubtitleStream(2, true);
        player.setRate(2.0f);
        waitFor("onEndOfMedia", 5000);
        String[] expected = {"onDurationUpdate 600000000", "onPrefetchComplete", "onStart",
                "onMediaPresented", "onPlayItem 0", "onAngleChanged 2", "onAudioStreamChanged 2",
                "onSubtitleChanged 2 true", "onRateChange", "onMark 0", "onPlayItem 1", "onMark 1",
                "onEndOfMedia"};
        // Only presence is asserted; other calls such as onMediaTimeChanged may come in between.
        for (int i = 0; i < expected.length; i++) {
            assertTrue(expected[i] + " in " + calls, calls.contains(expected[i]));
        }
    }

    @Test
    public void staleOrUnchangedEventsAreDropped() throws Exception {
        adopt();
        player.start();
        waitFor("onStart", 5000);
        // The same streams again: PSR 1 and 2 don't change.
        player.selectAudioStream(1);
        player.selectSubtitleStream(1, false);
        // Another playlist is current: this player's events are stale.
        RegisterAccess.getInstance().setPSR(6, 99);
        // Waits up to five seconds for the player to leave Started, so any end-of-media event has
        // had time to be posted.
        for (int i = 0; i < 500 && player.getState() == Controller.Started; i++) {
            Thread.sleep(10);
        }
        // calls never holds the empty string, so this runs all 20 rounds and dispatches whatever
        // arrived in those 200 ms.
        waitFor("", 200);
        String all = calls.toString();
        assertFalse(all, all.indexOf("onAudioStreamChanged") >= 0
                || all.indexOf("onSubtitleChanged") >= 0 || all.indexOf("onEndOfMedia") >= 0);
    }
}
