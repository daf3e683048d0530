// Stand-in for the Blu-ray player's BD-J platform: the JMF player of a title's playlist (stubs/).
package player;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EventObject;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.media.ClockStartedError;
import javax.media.Control;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DurationUpdateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.StopAtTimeEvent;
import javax.media.Time;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.media.MediaSelectControl;
import javax.tv.media.MediaSelectEvent;
import javax.tv.media.MediaSelectListener;
import javax.tv.service.selection.ServiceContentHandler;

import org.bluray.media.AngleChangeEvent;
import org.bluray.media.AngleChangeListener;
import org.bluray.media.AngleControl;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.SubtitlingControl;
import org.bluray.media.UOMaskTableChangedEvent;
import org.bluray.media.UOMaskTableControl;
import org.bluray.media.UOMaskTableListener;
import org.bluray.media.UOMaskedEvent;
import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.davic.media.MediaPresentedEvent;
import org.davic.media.MediaTimePositionChangedEvent;
import org.dvb.media.SubtitleListener;

/**
 * Plays one playlist (duration, marks, play items, angles, audio and subtitle streams, read from
 * properties; times in milliseconds) on a clock: the media time runs at the player's rate from
 * the last start or seek. A timer thread of its own steps the clock and sends every event to the
 * listeners. Selections write PSR 1 (audio), 2 (subtitle, bit 31 = shown) and 3 (angle); the
 * constructor sets PSR 6 to the playlist. The video is 1920x1080, placed where its
 * AWTVideoSizeControl was told.
 */
public class PlaylistPlayer implements Player, ServiceContentHandler {
    /** User operation positions that this player checks against the play item's UO mask. */
    public static final int UO_RATE = 11;
    public static final int UO_AUDIO = 22;
    public static final int UO_SUBTITLE = 23;
    public static final int UO_ANGLE = 24;

    private static final long MS = 1000000L;

    private final int title;
    private final int playList;
    private final long duration;
    private final long[] marks;
    private final long[] playItems;
    private final boolean[][] uoMasks;
    private final int angles;
    private final int audioStreams;
    private final int subtitleStreams;

    private final Vector controllerListeners = new Vector();
    private final Vector playbackListeners = new Vector();
    private final Vector angleListeners = new Vector();
    private final Vector mediaSelectListeners = new Vector();
    private final Vector subtitleListeners = new Vector();
    private final Vector uoListeners = new Vector();
    private final Vector pending = new Vector();

    private final Subtitles subtitles = new Subtitles();
    private final Playback playback = new Playback();
    private final Angle angle = new Angle();
    private final UOMask uoMask = new UOMask();
    private final VideoSize videoSize = new VideoSize();
    private final Control[] controls;

    private int state = Unrealized;
    private float rate = 1.0f;
    private long baseMediaTime;
    private long baseWallTime;
    private long stopTime = RESET.getNanoseconds();
    private long lastTime;
    private int playItem = -1;
    private AWTVideoSize size = new AWTVideoSize(new Rectangle(0, 0, 1920, 1080),
            new Rectangle(0, 0, 1920, 1080));
    private boolean presented;
    private boolean closed;

    public PlaylistPlayer(Properties p, int title) {
        this.title = title;
        playList = number(p.getProperty("title." + title + ".playlist",
                p.getProperty("playlist", "1")));
        duration = number(p.getProperty("duration", "60000")) * MS;
        marks = times(p.getProperty("marks", ""));
        long[] items = times(p.getProperty("playitems", "0"));
        playItems = items.length > 0 ? items : new long[] {0};
        uoMasks = new boolean[playItems.length][64];
        for (int i = 0; i < playItems.length; i++) {
            long[] masked = numbers(p.getProperty("playitem." + i + ".uomask", ""));
            for (int j = 0; j < masked.length; j++) {
                uoMasks[i][(int) masked[j]] = true;
            }
        }
        angles = number(p.getProperty("angles", "1"));
        audioStreams = number(p.getProperty("audio", "1"));
        subtitleStreams = number(p.getProperty("subtitles", "1"));
        controls = new Control[] {subtitles, playback, new PlayList(), new Audio(), angle,
                new MediaSelect(), uoMask, videoSize};

        RegisterAccess registers = RegisterAccess.getInstance();
        registers.setPSR(6, playList);
        registers.setPSR(1, 1);
        registers.setPSR(2, 1);
        registers.setPSR(3, 1);

        Thread timer = new Thread(new Runnable() {
            public void run() {
                runClock();
            }
        }, "player-" + playList);
        timer.setDaemon(true);
        timer.start();
    }

    public static Properties readProperties(String file) throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    private static int number(String s) {
        return Integer.parseInt(s.trim());
    }

    private static long[] numbers(String list) {
        StringTokenizer st = new StringTokenizer(list, ", ");
        long[] n = new long[st.countTokens()];
        for (int i = 0; i < n.length; i++) {
            n[i] = Long.parseLong(st.nextToken());
        }
        return n;
    }

    /** A comma-separated list of milliseconds, in nanoseconds. */
    private static long[] times(String list) {
        long[] t = numbers(list);
        for (int i = 0; i < t.length; i++) {
            t[i] *= MS;
        }
        return t;
    }

    public int getTitle() {
        return title;
    }

    public int getPlayList() {
        return playList;
    }

    public synchronized AWTVideoSize getVideoSize() {
        return size;
    }

    public int getAngleCount() {
        return angles;
    }

    public int getAudioStreamCount() {
        return audioStreams;
    }

    public int getSubtitleStreamCount() {
        return subtitleStreams;
    }

    // ---- Player, Controller, Clock

    public synchronized void start() {
        if (closed || state == Started) {
            return;
        }
        // Unlike JMF, which passes through Realized and posts a RealizeCompleteEvent, this stub
        // moves an unrealized or realized player straight to Prefetched, posting only a
        // DurationUpdateEvent and a PrefetchCompleteEvent before the StartEvent.
        if (state < Prefetched) {
            state = Prefetched;
            post(new DurationUpdateEvent(this, new Time(duration)));
            post(new PrefetchCompleteEvent(this));
        }
        state = Started;
        baseWallTime = System.nanoTime();
        lastTime = baseMediaTime;
        post(new StartEvent(this));
        if (!presented) {
            presented = true;
            post(new MediaPresentedEvent(this));
        }
        updatePlayItem(baseMediaTime);
    }

    /**
     * No event is posted here, while JMF's Controller.stop posts a StopByRequestEvent to the
     * controller listeners.
     */
    public synchronized void stop() {
        if (state == Started) {
            baseMediaTime = mediaTime();
            state = Prefetched;
        }
    }

    public synchronized long getMediaNanoseconds() {
        return mediaTime();
    }

    /**
     * This stub posts no MediaTimeSetEvent, which JMF sends on every seek; it posts only a
     * MediaTimePositionChangedEvent, and only while the player is started.
     */
    public synchronized void setMediaTime(Time now) {
        baseMediaTime = Math.max(0, Math.min(duration, now.getNanoseconds()));
        baseWallTime = System.nanoTime();
        lastTime = baseMediaTime;
        if (state == Started) {
            post(new MediaTimePositionChangedEvent(this, new Time(baseMediaTime)));
            updatePlayItem(baseMediaTime);
        }
    }

    /**
     * The stop time is stored without posting the StopTimeChangeEvent that JMF sends. It also
     * skips the ClockStartedError that JMF throws when a started clock already has a stop time
     * set.
     */
    public synchronized void setStopTime(Time time) {
        stopTime = time.getNanoseconds();
    }

    /** Sets the rate (0 pauses); refused with a UOMaskedEvent where the play item masks it. */
    public synchronized float setRate(float newRate) {
        if (masked(UO_RATE)) {
            return rate;
        }
        baseMediaTime = mediaTime();
        baseWallTime = System.nanoTime();
        rate = newRate;
        post(new RateChangeEvent(this, newRate));
        return rate;
    }

    public synchronized float getRate() {
        return rate;
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * No DeallocateEvent is posted, unlike JMF, which sends one to the controller listeners when
     * deallocation completes.
     */
    public synchronized void deallocate() {
        if (state == Started) {
            throw new ClockStartedError("deallocate on a started player");
        }
        if (state > Realized) {
            state = Realized;
        }
    }

    /**
     * No ControllerClosedEvent is posted, unlike JMF, which sends one to the controller listeners
     * on close.
     */
    public synchronized void close() {
        stop();
        state = Unrealized;
        closed = true;
        notifyAll();
    }

    public Control[] getControls() {
        return controls.clone();
    }

    public void addControllerListener(ControllerListener listener) {
        controllerListeners.addElement(listener);
    }

    public void removeControllerListener(ControllerListener listener) {
        controllerListeners.removeElement(listener);
    }

    // ---- selections (the remote's keys reach these through the launcher)

    public synchronized void selectAngle(int number) {
        check(number, angles);
        if (!masked(UO_ANGLE)) {
            RegisterAccess.getInstance().setPSR(3, number);
            post(new AngleChangeEvent(angle, number));
        }
    }

    public synchronized void selectAudioStream(int number) {
        check(number, audioStreams);
        if (!masked(UO_AUDIO)) {
            RegisterAccess.getInstance().setPSR(1, number);
            post(new MediaSelectEvent(this));
        }
    }

    public synchronized void selectSubtitleStream(int number, boolean shown) {
        check(number, subtitleStreams);
        if (!masked(UO_SUBTITLE)) {
            RegisterAccess.getInstance().setPSR(2, number | (shown ? 0x80000000 : 0));
            post(new EventObject(subtitles));
        }
    }

    private static void check(int number, int count) {
        if (number < 1 || number > count) {
            throw new IllegalArgumentException(number + " not in 1.." + count);
        }
    }

    private boolean masked(int position) {
        if (playItem >= 0 && uoMasks[playItem][position]) {
            post(new UOMaskedEvent(uoMask, position));
            return true;
        }
        return false;
    }

    // ---- the clock

    private long mediaTime() {
        if (state != Started) {
            return baseMediaTime;
        }
        long t = baseMediaTime + (long) ((System.nanoTime() - baseWallTime) * (double) rate);
        return Math.max(0, Math.min(duration, t));
    }

    private void updatePlayItem(long t) {
        int item = 0;
        while (item + 1 < playItems.length && playItems[item + 1] <= t) {
            item++;
        }
        if (item != playItem) {
            boolean maskChanged = playItem < 0
                    || !Arrays.equals(uoMasks[item], uoMasks[playItem]);
            playItem = item;
            post(new PlaybackPlayItemEvent(playback, item));
            if (maskChanged) {
                post(new UOMaskTableChangedEvent(uoMask));
            }
        }
    }

    /** One step: marks passed, play item, stop time and end of media. */
    private synchronized void step() {
        if (state != Started) {
            return;
        }
        long end = mediaTime();
        ControllerEvent stopEvent = null;
        if (rate > 0 && end >= stopTime) {
            end = stopTime;
            stopTime = RESET.getNanoseconds();
            stopEvent = new StopAtTimeEvent(this);
        } else if (rate > 0 && end >= duration) {
            end = duration;
            stopEvent = new EndOfMediaEvent(this);
        }
        for (int i = 0; i < marks.length; i++) {
            if (marks[i] > lastTime && marks[i] <= end) {
                post(new PlaybackMarkEvent(playback, i));
            }
        }
        updatePlayItem(end);
        lastTime = end;
        if (stopEvent != null) {
            baseMediaTime = end;
            state = Prefetched;
            post(stopEvent);
        }
    }

    private void runClock() {
        while (true) {
            synchronized (this) {
                if (closed) {
                    return;
                }
                try {
                    wait(40);
                } catch (InterruptedException e) {
                    return;
                }
            }
            step();
            deliver();
        }
    }

    private void post(EventObject event) {
        pending.addElement(event);
    }

    /** Sends the posted events, in order, from the timer thread and outside the lock. */
    private void deliver() {
        while (!pending.isEmpty()) {
            EventObject e = (EventObject) pending.remove(0);
            Object[] to;
            if (e instanceof ControllerEvent) {
                to = controllerListeners.toArray();
                for (int i = 0; i < to.length; i++) {
                    ((ControllerListener) to[i]).controllerUpdate((ControllerEvent) e);
                }
            } else if (e instanceof PlaybackMarkEvent) {
                to = playbackListeners.toArray();
                for (int i = 0; i < to.length; i++) {
                    ((PlaybackListener) to[i]).markReached((PlaybackMarkEvent) e);
                }
            } else if (e instanceof PlaybackPlayItemEvent) {
                to = playbackListeners.toArray();
                for (int i = 0; i < to.length; i++) {
                    ((PlaybackListener) to[i]).playItemReached((PlaybackPlayItemEvent) e);
                }
            } else if (e instanceof AngleChangeEvent) {
                to = angleListeners.toArray();
                for (int i = 0; i < to.length; i++) {
                    ((AngleChangeListener) to[i]).angleChange((AngleChangeEvent) e);
                }
            } else if (e instanceof MediaSelectEvent) {
                to = mediaSelectListeners.toArray();
                for (int i = 0; i < to.length; i++) {
                    ((MediaSelectListener) to[i]).selectionComplete((MediaSelectEvent) e);
                }
            } else if (e instanceof UOMaskedEvent) {
                to = uoListeners.toArray();
                for (int i = 0; i < to.length; i++) {
                    ((UOMaskTableListener) to[i]).receiveUOMaskedEvent((UOMaskedEvent) e);
                }
            } else if (e instanceof UOMaskTableChangedEvent) {
                to = uoListeners.toArray();
                for (int i = 0; i < to.length; i++) {
                    ((UOMaskTableListener) to[i])
                            .receiveUOMaskTableChangedEvent((UOMaskTableChangedEvent) e);
                }
            } else {
                to = subtitleListeners.toArray();
                for (int i = 0; i < to.length; i++) {
                    ((SubtitleListener) to[i]).subtitleStatusChanged(e);
                }
            }
        }
    }

    public String toString() {
        return "PlaylistPlayer[title " + title + ", playlist " + playList + "]";
    }

    // ---- the controls

    class VideoSize implements AWTVideoSizeControl {
        /**
         * This is a fixed value for every playlist, where the JavaTV control reports the size of
         * the video actually being decoded.
         */
        public Dimension getSourceVideoSize() {
            return new Dimension(1920, 1080);
        }

        /**
         * Every size is taken and true is returned, where the JavaTV control returns false when it
         * cannot change the size.
         */
        public boolean setSize(AWTVideoSize newSize) {
            synchronized (PlaylistPlayer.this) {
                size = newSize;
            }
            System.out.println("[PLAYER] video at " + newSize.getDestination());
            return true;
        }
    }

    class Subtitles implements SubtitlingControl {
        public int getCurrentStreamNumber() {
            return RegisterAccess.getInstance().getPSR(2) & 0xfff;
        }

        public boolean isSubtitlingOn() {
            return (RegisterAccess.getInstance().getPSR(2) & 0x80000000) != 0;
        }

        public void addSubtitleListener(SubtitleListener listener) {
            subtitleListeners.addElement(listener);
        }

        public void removeSubtitleListener(SubtitleListener listener) {
            subtitleListeners.removeElement(listener);
        }
    }

    class Playback implements PlaybackControl {
        public void addPlaybackControlListener(PlaybackListener listener) {
            playbackListeners.addElement(listener);
        }

        public void removePlaybackControlListener(PlaybackListener listener) {
            playbackListeners.removeElement(listener);
        }
    }

    class PlayList implements PlayListChangeControl {
        public BDLocator getCurrentPlayList() {
            return new BDLocator(null, title, playList);
        }
    }

    class Audio implements PrimaryAudioControl {
        public int getCurrentStreamNumber() {
            return RegisterAccess.getInstance().getPSR(1);
        }
    }

    class Angle implements AngleControl {
        public void addAngleChangeListener(AngleChangeListener listener) {
            angleListeners.addElement(listener);
        }

        public void removeAngleChangeListener(AngleChangeListener listener) {
            angleListeners.removeElement(listener);
        }
    }

    class MediaSelect implements MediaSelectControl {
        public void addMediaSelectListener(MediaSelectListener listener) {
            mediaSelectListeners.addElement(listener);
        }

        public void removeMediaSelectListener(MediaSelectListener listener) {
            mediaSelectListeners.removeElement(listener);
        }
    }

    class UOMask implements UOMaskTableControl {
        public void addUOMaskTableEventListener(UOMaskTableListener listener) {
            uoListeners.addElement(listener);
        }

        public void removeUOMaskTableEventListener(UOMaskTableListener listener) {
            uoListeners.removeElement(listener);
        }

        public boolean[] getMaskedUOTable() {
            synchronized (PlaylistPlayer.this) {
                return uoMasks[Math.max(playItem, 0)].clone();
            }
        }
    }
}
