/*
 * Wraps one playback player at a time in static state. attachPlayer records the player, finds its
 * controls and registers forwarder listeners built on the message queue. Events come back through
 * the package-private entry points at the bottom to private handlers. These drop events from
 * another player or from a title other than the attached one, then call the PlaybackControl3
 * callback. init must run before any attach so the queue and host exist; terminate ends
 * everything, while destroy only detaches the player when its title is destroyed.
 */
package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

import framework.title.TitleChangeProxy;

import java.rmi.NotBoundException;
import java.util.EventObject;

import javax.media.Clock;
import javax.media.ClockStartedError;
import javax.media.Control;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataStarvedEvent;
import javax.media.DurationUpdateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.StopAtTimeEvent;
import javax.media.Time;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.media.MediaSelectControl;
import javax.tv.media.MediaSelectEvent;
import javax.tv.media.MediaSelectListener;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.XletContext;

import org.bluray.media.AngleChangeEvent;
import org.bluray.media.AngleChangeListener;
import org.bluray.media.AngleControl;
import org.bluray.media.AsynchronousPiPControl;
import org.bluray.media.AudioControl;
import org.bluray.media.PiPControl;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PlaybackListener;
import org.bluray.media.PlaybackMarkEvent;
import org.bluray.media.PlaybackPlayItemEvent;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.PrimaryGainControl;
import org.bluray.media.SecondaryAudioControl;
import org.bluray.media.SecondaryGainControl;
import org.bluray.media.SubtitlingControl;
import org.bluray.media.UOMaskTableControl;
import org.bluray.media.UOMaskTableListener;
import org.bluray.media.UOMaskedEvent;
import org.bluray.system.RegisterAccess;
import org.davic.media.MediaPresentedEvent;
import org.davic.media.MediaTimePositionChangedEvent;
import org.davic.media.ResourceWithdrawnEvent;
import org.davic.media.SubtitlingLanguageControl;
import org.dvb.io.ixc.IxcRegistry;
import org.dvb.media.SubtitleListener;
import org.dvb.media.SubtitlingEventControl;

public class PlayerController {
    
    /**
     * The attached player; null before the first attach and after destroyPlayer, which getState,
     * getMediaTimeNanos and getCurrentTitle check.
     */
    private static Player player;
    
    private static SubtitlingControl subtitleControl;
    
    private static PlaybackControl playbackControl;
    
    private static PlayListChangeControl playListControl;
    
    private static AudioControl audioControl;
    
    /** currently playing title. */
    private static int currentTitle;
    
    /** callback for events. */
    private static PlaybackControl3 callback;
    
    private static PlaybackListener playbackListener;
    
    /**
     * Media time in nanoseconds to seek to when prefetch completes; -1 means none, and
     * startPlayback resets it to -1 after use.
     */
    private static long pendingMediaTime = -1;
    
    /**
     * Stop time in nanoseconds applied at prefetch completion; -1 makes startPlayback clear any
     * stop time with Clock.RESET.
     */
    private static long pendingStopTime = -1;
    
    private static ControllerListener controllerListener;
    
    private static AngleControl angleControl;
    
    private static AWTVideoSizeControl videoSizeControl;
    
    private static PiPControl pipControl;
    
    private static SecondaryAudioControl secondaryAudioControl;
    
    private static SecondaryGainControl secondaryGainControl;
    
    private static PrimaryGainControl primaryGainControl;
    
    private static AsynchronousPiPControl asyncPipControl;
    
    private static AngleChangeListener angleChangeListener;
    
    private static SubtitleListener subtitleListener;
    
    private static MediaSelectControl mediaSelectControl;
    
    private static MediaSelectListener mediaSelectListener;
    
    private static UOMaskTableControl uoMaskControl;
    
    private static UOMaskTableListener uoMaskListener;
    
    /**
     * Set by the first prefetch completion so startPlayback starts the player only once.
     */
    private static boolean mediaStarted = false;
    
    /**
     * Last value read from register 1, used to notice audio stream changes; -1 means no snapshot
     * and turns notifyStreamChanges off.
     */
    private static int psr1Value = -1;
    
    /**
     * Same as psr1Value, for register 2 and subtitle changes.
     */
    private static int psr2Value = -1;
    
    /**
     * Snapshot of the UO mask table; null when no mask control was found or after end of media.
     */
    private static boolean[] maskedUoTable = null;
    
    private static XletContext xletContext;
    
    private static TitleListener titleListener;
    
    private static PlayerHost playerHost;
    
    private static MessageQueue messageQueue;
    
    /**
     * Tells if the end of media has been reached.
     * Set to false on onStart() and true on onEndOfMedia().
     */
    private static boolean stopped;
    
    /**
     * When true, destroyPlayer leaves the player running and does not release it to the host.
     */
    private static boolean keepPlayer;
    
    /**
     * Sets up shared state, then adopts the player already in the service context, if any; the
     * callback is stored only when a player is found, so without one the earlier callback stays.
     */
    public static void init(PlayerHost playerHost, XletContext xletContext,
            MessageQueue messageQueue, TitleListener titleListener,
            PlaybackControl3 callback) {
        init(playerHost, xletContext, messageQueue, titleListener);
        
        try {
            Player p = playerHost.findPlayer(xletContext);
            if (p != null) {
                // The title number is the low 16 bits of register 6, e.g. 0x00020005 gives 5; true
                // marks this player as kept, so destroyPlayer neither stops nor releases it.
                attachPlayer(p, RegisterAccess.getInstance().getPSR(6) & 0xffff, true);
                PlayerController.callback = callback;
                
                // Snapshots are taken after attach so the first media-select or subtitle event has
                // values to compare against.
                psr1Value = readPsr1();
                psr2Value = readPsr2();
                maskedUoTable = readMaskedUoTable();
            }
        } catch (ServiceContextException sce) {
            // Only ServiceContextException is caught here; nothing is attached in that case.
            Logger.log(1, "Error finding autostart player", sce);
        }
    }
    
    /**
     * Init with no callbacks.
     */
    public static void init(PlayerHost playerHost, XletContext xletContext,
            MessageQueue messageQueue, TitleListener titleListener) {
        // Cleared first so no stale title number survives a re-init.
        currentTitle = -1;
        PlayerController.xletContext = xletContext;
        PlayerController.playerHost = playerHost;
        PlayerController.messageQueue = messageQueue;
        // A null listener leaves both the stored listener and any IXC binding from an earlier init
        // in place.
        if (titleListener != null) {
            PlayerController.titleListener = titleListener;
            bindTitleChangeHandler(messageQueue);
        }
    }
    
    private static void bindTitleChangeHandler(MessageQueue queue) {
        try {
            // Binds a proxy built on the queue under the IXC name so other xlets can look it up;
            // any failure is only logged.
            IxcRegistry.bind(xletContext, getIxcName(),
                    new TitleChangeProxy(queue));
        } catch (Exception e) {
            Logger.log(1, "", e);
        }
    }
    
    /**
     * get name under which title change handler is bound. 
     * returns configurable string.
     */
    private static String getIxcName() {
        try {
            String[] props = (String[]) xletContext
                    .getXletProperty("javax.tv.xlet.args");
            // The first xlet argument, when present, replaces the default name, e.g. arguments
            // {"Handler2"} bind as Handler2; an empty array gives the default.
            if (props.length > 0) {
                return props[0];
            }
            return "TitleChangeHandler";
        } catch (final Exception e) {
            Logger.log(1, "Using default IXC name");
            return "TitleChangeHandler";
        }
    }
    
    private static void unbindTitleChangeHandler() {
        // A handler is bound only when init received a listener, so there is nothing to unbind
        // otherwise.
        if (titleListener == null) {
            return;
        }
        try {
            // The name is recomputed the same way as for bind, so it matches while the xlet
            // arguments are unchanged.
            IxcRegistry.unbind(xletContext, getIxcName());
        } catch (NotBoundException e) {
            Logger.log(1, "", e);
        }
    }
    
    private static void attachPlayer(Player p, int titleNumber,
            boolean keepThisPlayer) {
        PlayerController.player = p;
        keepPlayer = keepThisPlayer;
        Logger.log(1, "player =", p);
        PlayerController.currentTitle = titleNumber;
        
        // Listeners are built before addControlListeners, which registers them on the controls it
        // finds.
        controllerListener = new ControllerEventForwarder(messageQueue);
        playbackListener = new PlaybackEventForwarder(messageQueue);
        angleChangeListener = new AngleChangeForwarder(messageQueue);
        subtitleListener = new SubtitleForwarder(messageQueue);
        mediaSelectListener = new MediaSelectForwarder(messageQueue);
        uoMaskListener = new UoMaskEventListener(messageQueue);
        addControlListeners();
        // Registered last, so controller events only arrive once the control fields are set.
        player.addControllerListener(controllerListener);
    }
    
    public static void terminate() {
        Logger.log(1, "terminate");
        // The false flag skips onStopping on shutdown.
        destroyPlayer(false);
        unbindTitleChangeHandler();
        // Cleared here as well because destroyPlayer returns early, keeping callback, when no
        // player is attached.
        callback = null;
        PlayerController.titleListener = null;
    }
    
    public static void destroy() {
        // Unlike terminate, notifies onStopping before detaching.
        destroyPlayer(true);
    }
    
    
    private static void destroyPlayer(boolean notifyStopping) {
        Logger.log(1, "destroyPlayerWithStoppingNotification",
                player, notifyStopping);
        // With nothing attached, all listener removal and cleanup is skipped.
        if (player == null) {
            return;
        }
        if (notifyStopping) {
            Logger.log(1, "fireOnStopping");
            // Fired before callback is cleared below, so the callback still hears it.
            fireOnStopping();
        }
        if (mediaSelectControl != null) {
            mediaSelectControl.removeMediaSelectListener(mediaSelectListener);
        }
        if (uoMaskControl != null) {
            uoMaskControl.removeUOMaskTableEventListener(uoMaskListener);
        }
        ((SubtitlingEventControl) subtitleControl)
                .removeSubtitleListener(subtitleListener);
        angleControl.removeAngleChangeListener(angleChangeListener);
        
        playbackControl.removePlaybackControlListener(playbackListener);
        Logger.log(1, "Removing playback control listener",
                playbackControl, playbackListener);
        player.removeControllerListener(controllerListener);
        // A kept player is left as is; any other is stopped, deallocated and handed back to the
        // host.
        if (!keepPlayer) {
            player.stop();
            try {
                // deallocate throws ClockStartedError if the clock is still started; that case is
                // ignored and the release goes on.
                player.deallocate();
            } catch (ClockStartedError ignore) {
            }
            playerHost.releasePlayer(player);
        }
        player = null;
        keepPlayer = false;
        Logger.log(1, "player = null");
        playListControl = null;
        // With player null, getCurrentTitle now returns this -1.
        currentTitle = -1;
        callback = null;
    }
    
    /**
     * Stops the player but keeps it attached, optionally firing onStopping first; does nothing
     * without a player.
     */
    static void stop(boolean notifyStopping) {
        Logger.log(1, "Stop");
        if (player != null) {
            if (notifyStopping) {
                fireOnStopping();
            }
            player.stop();
            Logger.log(1, "stop returned", getState());
        }
    }
    
    static void fireOnStopping() {
        Logger.log(1, "firing onStopping getState", getState());
        // No onStopping after end of media or without a player; stopped is cleared again by the
        // next StartEvent.
        if (stopped || PlayerController.player == null) {
            return;
        }
        if (callback != null) {
            callback.onStopping();
        }
    }
    
    public static int getState() {
        if (player == null) {
            // Callers get 100 instead of a NullPointerException when no player is attached.
            return 100;
        }
        return player.getState();
    }
    
    public static long getMediaTimeNanos() {
        try {
            // 0 both when no player is attached and when the player throws, so callers cannot tell
            // these apart from the start of media.
            if (player == null) {
                return 0;
            }
            return player.getMediaNanoseconds();
        } catch (final Exception e) {
            return 0;
        }
    }
    
    public static void setMediaTime(long when) {
        try {
            Logger.log(1, "setMediaTime", when);
            // Time(long) takes nanoseconds, so when is in nanoseconds; a null player or a refused
            // seek is only logged.
            player.setMediaTime(new Time(when));
        } catch (final Exception e) {
            Logger.log(1, "", e);
        }
    }
    
    public static int getCurrentSubtitleStream() {
        return subtitleControl.getCurrentStreamNumber();
    }
    
    public static boolean isSubtitlingOn() {
        return ((SubtitlingLanguageControl) subtitleControl).isSubtitlingOn();
    }
    
    public static int getCurrentAudioStream() {
        return audioControl.getCurrentStreamNumber();
    }
    
    private static void addControlListeners() {
        // Each control goes to the first matching branch only, so the order of the instanceof
        // tests decides where a control implementing several interfaces lands.
        Control[] controls = player.getControls();
        for (int j = 0; j < controls.length; j++) {
            if (controls[j] instanceof SubtitlingControl) {
                subtitleControl = (SubtitlingControl) controls[j];
                ((SubtitlingEventControl) subtitleControl)
                        .addSubtitleListener(subtitleListener);
            } else if (controls[j] instanceof PlaybackControl) {
                playbackControl = (PlaybackControl) controls[j];
                playbackControl.addPlaybackControlListener(playbackListener);
                Logger
                        .log(1, "Adding playback control listener",
                                playbackControl, playbackListener);
            } else if (controls[j] instanceof PlayListChangeControl) {
                playListControl = (PlayListChangeControl) controls[j];
                Logger.log(1, "Playlist", playListControl
                        .getCurrentPlayList());
            } else if (controls[j] instanceof PrimaryAudioControl) {
                // A PrimaryAudioControl always takes audioControl; a plain AudioControl below only
                // fills it while it is still null.
                audioControl = (AudioControl) controls[j];
            } else if (controls[j] instanceof SecondaryAudioControl) {
                secondaryAudioControl = (SecondaryAudioControl) controls[j];
            } else if (controls[j] instanceof AudioControl) {
                if (audioControl == null) {
                    audioControl = (AudioControl) controls[j];
                }
            } else if (controls[j] instanceof AngleControl) {
                angleControl = (AngleControl) controls[j];
                angleControl.addAngleChangeListener(angleChangeListener);
            } else if (controls[j] instanceof AWTVideoSizeControl) {
                videoSizeControl = (AWTVideoSizeControl) controls[j];
            } else if (controls[j] instanceof PiPControl
                    && !(controls[j] instanceof AsynchronousPiPControl)) {
                // Asynchronous PiP controls are kept out of this branch so they reach
                // asyncPipControl further down.
                pipControl = (PiPControl) controls[j];
            } else if (controls[j] instanceof PrimaryGainControl) {
                primaryGainControl = (PrimaryGainControl) controls[j];
            } else if (controls[j] instanceof SecondaryGainControl) {
                secondaryGainControl = (SecondaryGainControl) controls[j];
            } else if (controls[j] instanceof AsynchronousPiPControl) {
                asyncPipControl = (AsynchronousPiPControl) controls[j];
            } else if (controls[j] instanceof MediaSelectControl) {
                mediaSelectControl = (MediaSelectControl) controls[j];
                mediaSelectControl.addMediaSelectListener(mediaSelectListener);
            } else if (controls[j] instanceof UOMaskTableControl) {
                uoMaskControl = (UOMaskTableControl) controls[j];
                uoMaskControl.addUOMaskTableEventListener(uoMaskListener);
            }
        }
    }
    
    public static void onTitleDestroyed(int titleNumber) {
        // The title listener is told before destroy, while the player and callback are still
        // attached.
        Logger.log(1, "titleDestroyed", titleNumber);
        if (titleListener != null) {
            titleListener.onTitleDestroyed(titleNumber);
        }
        destroy();
    }
    
    public static void onTitleStarted(int titleNumber) {
        Logger.log(1, "titleStarted", titleNumber);
        if (titleListener != null) {
            titleListener.onTitleStarted(titleNumber);
        }
    }
    
    private static void dispatchControllerEvent(ControllerEvent e) {
        // Events from any other player, such as one from an earlier attach, are ignored.
        if (e.getSourceController() != player) {
            return;
        }
        
        // Tested apart from the chain below, so a position event is forwarded even if it also
        // matches one of those types.
        if (e instanceof MediaTimePositionChangedEvent) {
            onMediaTimeChanged((MediaTimePositionChangedEvent) e);
        }
        
        if (e instanceof StartEvent) {
            onStart();
        } else if (e instanceof EndOfMediaEvent) {
            onEndOfMedia();
        } else if (e instanceof StopAtTimeEvent) {
            onStopAtTime();
        } else if (e instanceof DataStarvedEvent) {
            onDataStarved();
        } else if (e instanceof PrefetchCompleteEvent) {
            // Prefetch completion is what starts playback.
            startPlayback();
        } else if (e instanceof RateChangeEvent) {
            onRateChange();
        } else if (e instanceof ResourceWithdrawnEvent) {
            onResourceWithdrawn();
        } else if (e instanceof DurationUpdateEvent) {
            onDurationUpdate((DurationUpdateEvent) e);
        } else if (e instanceof MediaPresentedEvent) {
            onMediaPresented();
        }
    }
    
    private static void onMediaPresented() {
        // Shared guard of the handlers: the event is dropped when register 6 no longer names the
        // attached title; with no player attached getCurrentTitle returns currentTitle and the
        // event passes.
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onMediaPresented();
        }
    }
    
    private static void onDurationUpdate(DurationUpdateEvent e) {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onDurationUpdate(e.getDuration().getNanoseconds());
        }
    }
    
    private static void onResourceWithdrawn() {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onResourceWithdrawn();
        }
    }
    
    private static void onDataStarved() {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onDataStarved();
        }
    }
    
    private static void dispatchAngleChange(AngleChangeEvent e) {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        
        if (callback != null) {
            callback.onAngleChanged(e.getAngle());
        }
    }
    
    private static void notifyStreamChanges() {
        // -1 snapshots mean the registers were never read or were cleared at end of media, so no
        // stream change is reported.
        if (callback == null || psr1Value == -1 || psr2Value == -1) {
            return;
        }
        
        // use psr to determine if changes were actually made
        int psr1 = readPsr1();
        // Only a changed register fires, e.g. register 1 going from 1 to 2 reports
        // getCurrentAudioStream once and stores 2, so the same value does not fire again.
        if (psr1Value != psr1) {
            callback.onAudioStreamChanged(getCurrentAudioStream());
            psr1Value = psr1;
        }
        
        int psr2 = readPsr2();
        if (psr2 != psr2Value) {
            // Reports the subtitle control's current stream and on/off state rather than the raw
            // register value.
            callback.onSubtitleChanged(getCurrentSubtitleStream(),
                    isSubtitlingOn());
            psr2Value = psr2;
        }
    }
    
    private static void dispatchSubtitleChange(EventObject e) {
        // Events from a subtitle control other than the current one are ignored.
        if (e.getSource() != subtitleControl) {
            return;
        }
        notifyStreamChanges();
    }
    
    private static void dispatchMediaSelect(MediaSelectEvent e) {
        // The media select source must be the attached player itself.
        if (e.getSource() != player) {
            return;
        }
        notifyStreamChanges();
    }
    
    private static void onStopAtTime() {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onStopAtTime();
        }
    }
    
    private static void onRateChange() {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onRateChange();
        }
    }
    
    private static void startPlayback() {
        // Only the first prefetch completion gets through; later ones are ignored.
        if (mediaStarted) {
            return;
        }
        mediaStarted = true;
        // A pending seek is applied before start so playback begins at that media time.
        if (pendingMediaTime >= 0) {
            setMediaTime(pendingMediaTime);
        }
        
        if (pendingStopTime >= 0) {
            player.setStopTime(new Time(pendingStopTime));
        } else {
            // Clock.RESET removes any stop time left from earlier playback.
            player.setStopTime(Clock.RESET);
        }
        
        // Pending values are used once.
        pendingMediaTime = -1;
        pendingStopTime = -1;
        
        if (callback != null) {
            // The callback hears of prefetch completion before start is called.
            callback.onPrefetchComplete();
        }
        Logger.log(1, "start player");
        player.start();
    }
    
    private static void dispatchPlayItem(PlaybackPlayItemEvent e) {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        
        if (callback != null) {
            callback.onPlayItem(e.getPlayItem());
        }
    }
    
    private static void dispatchPlaybackMark(PlaybackMarkEvent e) {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        
        if (callback != null) {
            callback.onMark(e.getMark());
        }
    }
    
    private static void updateMaskTable() {
        // Without a mask control the previous table is kept.
        if (uoMaskControl != null) {
            maskedUoTable = readMaskedUoTable();
        }
    }
    
    private static void logUoMasked(UOMaskedEvent e) {
        // UO masked events are only logged.
        Logger.log(1, "uo masked:", e.getUOMaskPosition());
    }
    
    private static void onStart() {
        // Set before the title check, so a start on another title still re-enables onStopping.
        stopped = false;
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        // Snapshots are refreshed after the callback, so stream changes are measured from this
        // start.
        psr1Value = readPsr1();
        psr2Value = readPsr2();
        maskedUoTable = readMaskedUoTable();
    }
    
    public static int getCurrentTitle() {
        // Without a player the stored number is returned, which makes the title checks pass.
        if (player == null) {
            return currentTitle;
        }
        // With a player, the live value is used: the low 16 bits of register 6.
        return RegisterAccess.getInstance().getPSR(6) & 0xffff;
    }
    
    private static void onEndOfMedia() {
        // Marks playback ended and clears the snapshots before the title check, so
        // notifyStreamChanges and fireOnStopping stay quiet until the next StartEvent.
        stopped = true;
        psr1Value = -1;
        psr2Value = -1;
        maskedUoTable = null;
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onEndOfMedia();
        }
    }
    
    private static void onMediaTimeChanged(MediaTimePositionChangedEvent e) {
        if (currentTitle != getCurrentTitle()) {
            return;
        }
        if (callback != null) {
            callback.onMediaTimeChanged(e);
        }
    }
    
    private static int readPsr1() {
        return RegisterUtil.getPsr(1);
    }
    
    private static int readPsr2() {
        return RegisterUtil.getPsr(2);
    }
    
    private static boolean[] readMaskedUoTable() {
        // null when the player offered no UO mask control.
        if (uoMaskControl != null) {
            return uoMaskControl.getMaskedUOTable();
        }
        return null;
    }
    
    public static Player findPlayer(XletContext xletContext)
            throws ServiceContextException {
        // Returns the first content handler of the xlet's service context that is a Player, or
        // null when none is; ServiceContextException goes to the caller.
        ServiceContext serviceContext = ServiceContextFactory.getInstance()
                .getServiceContext(xletContext);
        ServiceContentHandler[] handlers = serviceContext.getServiceContentHandlers();
        for (int j = 0; j < handlers.length; j++) {
            if (handlers[j] instanceof Player) {
                return (Player) handlers[j];
            }
        }
        return null;
    }
    
    /**
     * Package-level entry points, one per event kind, each handing over to its private dispatcher.
     */
    static void onControllerEvent(ControllerEvent e) {
        PlayerController.dispatchControllerEvent(e);
    }
    
    static void onPlaybackMark(PlaybackMarkEvent e) {
        PlayerController.dispatchPlaybackMark(e);
    }
    
    static void onPlayItem(PlaybackPlayItemEvent e) {
        PlayerController.dispatchPlayItem(e);
    }
    
    static void onAngleChange(AngleChangeEvent e) {
        PlayerController.dispatchAngleChange(e);
    }
    
    static void onSubtitleEvent(EventObject e) {
        PlayerController.dispatchSubtitleChange(e);
    }
    
    static void onMediaSelect(MediaSelectEvent e) {
        PlayerController.dispatchMediaSelect(e);
    }
    
    static void updateMaskTableForwarded() {
        PlayerController.updateMaskTable();
    }
    
    static void onUoMasked(UOMaskedEvent e) {
        PlayerController.logUoMasked(e);
    }
}
