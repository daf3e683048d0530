/*
 * Boots the disc application. setUp builds the shared services and starts an updater request. It
 * then initialises PlayerController with this object as message queue, title listener and playback
 * callback, and wires the lookup feature's video plane, scheduler and on-disc data before showing
 * and focusing the default scene. Remote keys reach the static onKey, which hands them to the
 * services. Playback events arrive through the PlaybackControl3 methods, which mostly log and, for
 * a rate change, pass the player's rate on; updateApplication returns the scheduler's stepFrame
 * result.
 */
package torvator;

import com.aldavik.dds.services.BasicTorvaTorServices;
import com.aldavik.dds.services.TorvaTorServices;
import com.aldavik.dds.services.bootstrap.UpdaterCommunicator;
import com.aldavik.dds.services.logging.BDLSLogListener;
import com.aldavik.dds.services.logging.BDLSLogger;

import java.awt.event.KeyEvent;

import javax.media.Player;
import javax.tv.xlet.XletContext;

import org.davic.media.MediaTimePositionChangedEvent;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * The disc's main xlet: creates the services, adopts the title's player, loads Live Lookup and
 * routes the remote's keys, through its own queue, to the services.
 */
public class BlurayApp extends XletApp implements TitleListener, UpdaterCommunicator,
        BDLSLogListener, PlaybackControl3, CompletionCallback {
    /**
     * Static so the static onKey and isBusy can reach the services without an instance; null until
     * setUp assigns it, which both methods check.
     */
    private static TorvaTorServices services;

    /**
     * Created in setUp before the lookup feature is initialised with it, so updateApplication
     * needs setUp to have run first.
     */
    private DownloadStateListener scheduler;

    /**
     * The last title player recorded by adoptTitlePlayer; onRateChange reads the rate from it.
     */
    private Player player;

    public void setUp() throws InterruptedException {
        super.setUp();
        // Registered before the services exist, so their log output already reaches Logger while
        // they start.
        BDLSLogger.getInstance().addLogListener(this);
        XletContext context = getXletContext();
        // The portal location is the permission request file, whose network host is the portal.
        String portalLocation = BlurayApp.class.getResource("bluray.BlurayApp.perm").getPath();
        services = new BasicTorvaTorServices(context, portalLocation, "eng", this);
        // The updater's answer comes back through updaterComplete on this object.
        services.getUpdaterController().makeRequest();
        // Passes this object three times: as message queue, as title listener (non-null, so the
        // title change handler gets bound) and as playback callback.
        PlayerController.init(new PlayerHost(), context, this, this, this);
        // On this first call the field player is still null, so it only records the player
        // PlayerController.init has just attached.
        adoptTitlePlayer();
        ServiceLocator.getInstance().setQueue(this);
        scheduler = new DownloadStateListener();
        services.initializeLiveLookup(new VideoPlane(context), scheduler);
        try {
            // A failed menu load is only logged and setup goes on without those menus.
            services.loadLiveLookupAssets(Placeholder.load("/livelookup/menus.txt"));
        } catch (Exception e) {
            Logger.log(1, "Unable to load the Live Lookup menus", e);
        }
        // Loading reports back through onBegin and onEnd on this object.
        services.reloadLiveLookupDataFromDisc(this);
        HScene scene = HSceneFactory.getInstance().getDefaultHScene();
        // Keys are listened for only once the services exist; onKey still returns early while
        // services is null.
        scene.addKeyListener(new KeyForwarder(this));
        scene.setVisible(true);
        scene.requestFocus();
    }

    public void tearDown() {
        // PlayerController goes first, which unbinds the title change handler and drops its
        // callback before the base class tears down.
        PlayerController.terminate();
        super.tearDown();
    }

    public boolean updateApplication() {
        return scheduler.stepFrame();
    }

    /**
     * Hands a remote key to the services on the application thread; the popup-menu key opens
     * Live Lookup when it is loaded and not running, and every other key goes to it.
     */
    static void onKey(KeyEvent event, int id) {
        if (services == null) {
            return;
        }
        if (id == KeyEvent.KEY_PRESSED) {
            if (event.getKeyCode() == 461 && services.isLiveLookupAvailable()
                    && services.getLiveLookupState() != 3) {
                services.startLiveLookup(null, null, 0);
            } else {
                services.keyPressed(event);
            }
        } else if (id == KeyEvent.KEY_RELEASED) {
            services.keyReleased(event);
        } else {
            // Any id other than pressed or released, such as KEY_TYPED, falls through to keyTyped.
            services.keyTyped(event);
        }
    }

    /**
     * True while the Live Lookup data is loading.
     */
    public static boolean isBusy() {
        return services != null && services.isLiveLookupLoadingInProgress();
    }

    public void onTitleStarted(int titleNumber) {
        Logger.log(1, "BlurayApp title started", new Integer(titleNumber));
        // A new title may come with a new player, so adoption is repeated here.
        adoptTitlePlayer();
    }

    /**
     * Takes over the title's player when it is not the one already adopted; the title change
     * handler stays bound from the first init.
     */
    private void adoptTitlePlayer() {
        try {
            // Looked up afresh each time; an exception leaves the field player unchanged and is
            // only logged.
            Player titlePlayer = new PlayerHost().findPlayer(getXletContext());
            if (player != null && titlePlayer != player) {
                // Re-initialising with a null title listener skips binding a second handler and
                // keeps the listener from the first init, while the new player is attached with
                // this object as callback.
                PlayerController.init(new PlayerHost(), getXletContext(), this, null, this);
            }
            // A null result is stored too; while the field is null the next call only records
            // without re-initialising.
            player = titlePlayer;
        } catch (Exception e) {
            Logger.log(1, "No title player", e);
        }
    }

    public void onTitleDestroyed(int titleNumber) {
        Logger.log(1, "BlurayApp title destroyed", new Integer(titleNumber));
    }

    /**
     * A silent update is downloaded at once; showPortal applies a finished one.
     */
    public void updaterComplete(int updaterCompleteEvent) {
        Logger.log(1, "BlurayApp updater complete", new Integer(updaterCompleteEvent));
        if (updaterCompleteEvent == UPDATE_READY_TO_DOWNLOAD) {
            // Any other updater event is only logged.
            services.getUpdaterController().startDownload();
        }
    }

    public void onBegin() {
        Logger.log(1, "BlurayApp Live Lookup data loading");
    }

    public void onEnd() {
        Logger.log(1, "BlurayApp Live Lookup data loaded");
    }

    public boolean isLoggingEnabled() {
        // Every log call from the services is accepted and passed to Logger at level 1.
        return true;
    }

    public void log(String string) {
        Logger.log(1, string);
    }

    public void log(String string, Throwable throwable) {
        Logger.log(1, string, throwable);
    }

    public void log(Throwable throwable) {
        Logger.log(1, "", throwable);
    }

    /**
     * The remaining playback callbacks only log their arguments.
     */
    public void onStart() {
        Logger.log(1, "BlurayApp onStart");
    }

    public void onStopping() {
        Logger.log(1, "BlurayApp onStopping");
    }

    public void onStopAtTime() {
        Logger.log(1, "BlurayApp onStopAtTime");
    }

    public void onAngleChanged(int angle) {
        Logger.log(1, "BlurayApp onAngleChanged", new Integer(angle));
    }

    public void onAudioStreamChanged(int stream) {
        Logger.log(1, "BlurayApp onAudioStreamChanged", new Integer(stream));
    }

    public void onMark(int mark) {
        Logger.log(1, "BlurayApp onMark", new Integer(mark));
    }

    public void onSubtitleChanged(int stream, boolean subtitlingOn) {
        Logger.log(1, "BlurayApp onSubtitleChanged", new Integer(stream), Boolean.valueOf(subtitlingOn));
    }

    public void onRateChange() {
        // The rate comes from the adopted player rather than the event, and is then handed to the
        // services.
        float rate = player.getRate();
        Logger.log(1, "BlurayApp onRateChange", new Float(rate));
        services.onRateChanged(rate);
    }

    public void onPlayItem(int playItem) {
        Logger.log(1, "BlurayApp onPlayItem", new Integer(playItem));
    }

    public void onDataStarved() {
        Logger.log(1, "BlurayApp onDataStarved");
    }

    public void onResourceWithdrawn() {
        Logger.log(1, "BlurayApp onResourceWithdrawn");
    }

    public void onMediaPresented() {
        Logger.log(1, "BlurayApp onMediaPresented");
    }

    public void onPrefetchComplete() {
        Logger.log(1, "BlurayApp onPrefetchComplete");
    }

    public void onDurationUpdate(long duration) {
        Logger.log(1, "BlurayApp onDurationUpdate", new Long(duration));
    }

    public void onEndOfMedia() {
        Logger.log(1, "BlurayApp onEndOfMedia");
    }

    public void onMediaTimeChanged(MediaTimePositionChangedEvent e) {
        Logger.log(1, "BlurayApp onMediaTimeChanged", e);
    }
}
