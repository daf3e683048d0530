/*
 * Runs an overlay over live video. load builds the menus through ScreenManager and starts a
 * resource fetch if one was requested; enterLookup moves to RUNNING, sets the video segment and
 * arms a 30-second hide timer; onKeyEvent, only while RUNNING, routes keys to exit, menu, back or
 * the focused MenuNode. exitLookup cancels the timers, clears the screens, adds elapsed time to
 * the usage timer and seeks the video. Video scaling is a session-wide flag read through
 * ServiceLocator, and toggleDisplayMode flips it together with the segment and hide timer.
 */
package torvator;

import com.aldavik.dds.services.logging.BDLSLogger;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import org.dvb.ui.DVBBufferedImage;

/**
 * Base for a lookup overlay over live video: loading, a RUNNING/PAUSED key-handling cycle and
 * video scaling. State moves FETCHING on resource fetch, RUNNING on entry, PAUSED on exit.
 */
public abstract class LiveLookup
{
   /**
    * State values are compared by identity; FETCHING and FORMATTING (set by TextFormatTask) both
    * count as preparing; 0 is the state before any load.
    */
   private static final int FORMATTING = 2;
   private static final int FETCHING = 1;
   private static final int RUNNING = 3;
   private static final int PAUSED = 4;

   /**
    * Set by the reload methods and cleared only by clearPendingHandler.
    */
   private CompletionCallback pendingHandler;

   private int state;

   public static final Object LOCK = new Object();
   protected DownloadStateListener menuModel;
   private EventScheduler resourceHandler;

   /**
    * Only x and y of these rectangles reach setSegment, paired with 1 for the full frame and 2 for
    * the window.
    */
   private static Rectangle screenBounds = new Rectangle(0,0,1920,1080);
   private static Rectangle videoBounds = new Rectangle(496,77,960,540);

   /**
    * Static, so every instance shares one graphics context.
    */
   private static Graphics sharedGraphics;
   private static DVBBufferedImage sharedImage;

   public ChapterSeeker renderer;

   /**
    * Together with loadRequested: whichever of load and requestLoad runs second starts the fetch.
    */
   private boolean loaded;
   private boolean loadRequested;

   /**
    * Set on entry and read by finishTimer to measure time spent in the lookup.
    */
   private long startTime;
   private UsageTimer lookupTimer;

   private PlaybackControl2 videoPlane;
   private Settings settings;
   private boolean active;
   private long timeoutHandle;

   private EventScheduler scheduler;

   private KeyEvent lastKeyEvent;
   /**
    * The arrow-key branch that unlocks input and schedules timeoutEvent runs only when this is
    * true.
    */
   private boolean holdEnabled;
   private boolean inputLocked;
   private HideEvent hideEvent;
   private PollingTimer timeoutEvent;

   private int displayMode;

   protected abstract void initialize();
   protected abstract ServiceProvider createController();

   public abstract void render();

   /**
    * The language of the titles' names.
    */
   public abstract String getLanguage();

   /**
    * Sets the collaborators; the subclass calls it from its constructor.
    */
   protected void setCollaborators (Settings settings, PlaybackControl2 videoPlane, EventScheduler scheduler,
                                    EventScheduler resourceHandler, UsageTimer lookupTimer,
                                    HideEvent hideEvent, PollingTimer timeoutEvent)
   {
      // load, enterLookup and the key handlers use these fields, so this must run before any of
      // them.
      this.settings = settings;
      this.videoPlane = videoPlane;
      this.scheduler = scheduler;
      this.resourceHandler = resourceHandler;
      this.lookupTimer = lookupTimer;
      this.hideEvent = hideEvent;
      this.timeoutEvent = timeoutEvent;
   }

   /**
    * The name under which the loaded data is kept in the application's resources.
    */
   public String getResourceName ()
   {
      return "liveLookup";
   }

   public boolean isShowing (MenuNode node)
   {
      return ScreenManager.instance().isShowing(node);
   }

   public Rectangle getVideoBounds()
   {
    return videoBounds;
   }

   /**
    * The state becomes FETCHING before settings selects, prepares and fetches, in that order;
    * source 0 is used by requestLoad and reloadFromInternet, and 1 or 2 by reloadFromDisc.
    */
   private void retrieveResource (int source)
   {
      BDLSLogger.getInstance().log("====> retrieveResource: type="+source);

      setState(FETCHING);
      settings.selectResource(source);
      settings.prepareResource();
      settings.fetchResource();
   }

   public void load (Placeholder[][] descriptionData)
   {
      BDLSLogger.getInstance().log("===> LiveLookup.load");

      // Runs before createMenus, so whatever initialize sets up is in place when menuModel and the
      // new controller are passed on.
      initialize();

      BDLSLogger.getInstance().log("====> LiveLookup.load: creating Menus");

      ScreenManager.instance().createMenus(this,menuModel,createController(), descriptionData);

      BDLSLogger.getInstance().log("====> menus created");

      // Loaded must be set before checking loadRequested so a requestLoad racing this call still
      // triggers one fetch.
      markLoaded();

      if(loadRequested)
         retrieveResource(0);

      BDLSLogger.getInstance().log("====> finished loading");

   }

   /**
    * type is 1 from an exit key and 0 from key code 461.
    */
   public void exitLookup (int type)
   {
      // only act when running:
      if(getState() != RUNNING)
         return;
      
      renderer.cancel();

      if(isRunning())
      {
         // PAUSED is set first, so keys arriving during the teardown are ignored.
         setState(PAUSED);

         cancelEvent(timeoutEvent);
         cancelEvent(hideEvent);

         BackgroundControl.releaseBackground();
         ScreenManager.instance().clearAll();

         finishTimer();

         // The full frame is restored only if the video was scaled.
         if (ServiceLocator.getInstance().getSessionServices().isVideoScaled())
            videoPlane.setSegment(screenBounds.x, screenBounds.y, 1);

         videoPlane.seekTo(type);
      }
   }

   /**
    * Works from any state; g and canvas are not used here.
    */
   public void enterLookup (Graphics2D g, Image canvas, int mode)
   {
      if(getState() != PAUSED)
      {
      }

      startTime = System.currentTimeMillis(); // approx start.

      timeoutHandle = -1;
      active   = true;

      displayMode = mode;

      setState(RUNNING);

      BDLSLogger.getInstance().log("start FsmLiveLookup");

      startTime = System.currentTimeMillis();

      // Shows the background image only when the video is scaled.
      releaseVideo();

      // Scaled: the window at videoBounds with 2; otherwise the full frame with 1.
      if(ServiceLocator.getInstance().getSessionServices().isVideoScaled())
         videoPlane.setSegment(getVideoBounds().x, getVideoBounds().y, 2);
      else
         videoPlane.setSegment(screenBounds.x, screenBounds.y, 1);

      // Armed only when not scaled, so a scaled view stays up until the user leaves it.
      armHideTimer();

      ScreenManager.instance().refresh();

      renderer.start();
    }

   /**
    * If menus are already loaded the fetch starts now; otherwise load starts it after building
    * them.
    */
   public void requestLoad ()
   {
      loadRequested = true;

      if(loaded)
         retrieveResource(0);
   }

   public void reloadFromInternet (CompletionCallback handler)
   {
   	  pendingHandler = handler;
   	  retrieveResource(0);
   }

   public void reloadFromDisc (CompletionCallback handler)
   {
      pendingHandler = handler;

      // Uses disc resource 1 when settings has it, else 2.
      retrieveResource(getSettings().hasResource(1)?1:2);
   }

   public void onRateChanged (float rate)
   {
      // Only trick-play rates beyond 1 in magnitude count: 2.0 or -2.0 restart the hide timer when
      // not scaled, while 1.0 or 0.5 do nothing.
      if(rate > 1 || rate < -1)
      {
         BDLSLogger.getInstance().log("LIVE LOOKUP Rate Changed");
         if(ServiceLocator.getInstance().getSessionServices().isVideoScaled() == false)
         {
            dismissOverlay(true);
            armHideTimer();
         }          
      }
   }

   public void onKeyEvent (KeyEvent  e)
   {
      BDLSLogger.getInstance().log("Live Lookup key Event: " + e.getKeyCode());

      // Keys in any other state are ignored, and lastKeyEvent is not updated.
      if(getState() == RUNNING)
      {
         lastKeyEvent = e;

         if(KeyCodes.isExitKey(e.getKeyCode()))
         {
            exitLookup(1);
         }
         else if(e.getKeyCode() == 461)
         {
            exitLookup(0);
         }
         else if(KeyCodes.isMenuKey(e.getKeyCode()))
         {
            // Every branch below except the exits ends with dismissOverlay(true) and armHideTimer,
            // so each key press resumes the screens and restarts the 30-second hide countdown.
            ScreenManager.instance().activate(this);

            dismissOverlay(true);
            armHideTimer();
         }
         else if(KeyCodes.isBackKey(e.getKeyCode()))
         {
            if(ScreenManager.instance().getFocused()!= null)
            {
                ScreenManager.instance().getFocused().onDeactivate();
            }
            dismissOverlay(true);
            armHideTimer();
         }
         else
         {
            MenuNode activeScreen = ScreenManager.instance().getFocused();
            if(activeScreen != null)
            {
               // Keys other than ENTER and the four arrows reach no MenuNode but still restart the
               // hide timer.
               switch(e.getKeyCode())
               {
                  case KeyEvent.VK_ENTER:
                     BDLSLogger.getInstance().log("Live Lookup key Event ENTER");
                     activeScreen.select();
                     break;
                  case KeyEvent.VK_LEFT:
                     BDLSLogger.getInstance().log("Live Lookup key Event LEFT");
                     activeScreen.left();
                     break;
                  case KeyEvent.VK_RIGHT:
                     BDLSLogger.getInstance().log("Live Lookup key Event RIGHT");
                     activeScreen.right();
                     break;
                  case KeyEvent.VK_UP:
                     BDLSLogger.getInstance().log("Live Lookup key Event UP");
                     activeScreen.up();
                     break;
                  case KeyEvent.VK_DOWN:
                     BDLSLogger.getInstance().log("Live Lookup key Event DOWN");
                     activeScreen.down();
                     break;
               }
            }
            dismissOverlay(true);
            armHideTimer();
         }

         // An arrow key under hold unlocks input and restarts a 600 ms timeoutEvent.
         if(holdEnabled && isArrowKey(e))
         {
            inputLocked = false;

            resetTimeout();

            scheduleEvent(600, timeoutEvent);
         }
      }
   }

   /**
    * Input stays locked until the hold branch of onKeyEvent clears it.
    */
   public void lockInput (KeyEvent e) 
   {
      if(getState() == RUNNING)
      {
         inputLocked = true;

         resetTimeout();
      }
    }

   public void onKeyTyped (KeyEvent  e) {}

   public int getState() { return state; }

   public void scheduleEvent (long delay, Ticker ticker)
   {
      scheduler.schedule(delay,ticker);
   }

   public void cancelEvent (Ticker ticker)
   {
      scheduler.cancel(ticker);
   }

   public boolean handles (Ticker ticker) { return resourceHandler.hasTimer(ticker); }

   public boolean isRunning () { return state == RUNNING; }
   public boolean isInputAllowed () { return !inputLocked; }

   public PlaybackControl2 getVideoPlane ()
   {
      return videoPlane;
   }

   public Settings getSettings ()
   {
      return settings;
   }

   public void clearPendingHandler()
   {
      pendingHandler = null;
   }

   /**
    * Any value is accepted; no transition is checked.
    */
   public void setState (int state)
   {
      this.state = state;
   }

   private void resetTimeout()
   {
      // Cancels through scheduler only when resourceHandler reports the timer.
      if(handles(timeoutEvent))
         cancelEvent(timeoutEvent);
   }

   private boolean isArrowKey (KeyEvent e)
   {
      switch(e.getKeyCode())
      {
         case KeyEvent.VK_DOWN:
         case KeyEvent.VK_UP:
         case KeyEvent.VK_LEFT:
         case KeyEvent.VK_RIGHT:
            return true;
         default: return false;
      }
   }

   public void markLoaded()
   {
      loaded = true;
   }

   public boolean isLoaded ()
   {
      return loaded;
   }

   /**
    * Returns the new scaled flag: leaving scaled mode restores the full frame and arms the hide
    * timer, entering it cancels the timer.
    */
   public boolean toggleDisplayMode()
   {
      if (ServiceLocator.getInstance().getSessionServices().isVideoScaled())
      {
         scheduleEvent(30000, hideEvent);

         videoPlane.setSegment(screenBounds.getLocation().x,screenBounds.getLocation().y, 1);

         ServiceLocator.getInstance().getSessionServices().setVideoScaled(false);

         return false;
      }
      else
      {
         cancelEvent(hideEvent);

         videoPlane.setSegment(getVideoBounds().x,getVideoBounds().y, 2);

         ServiceLocator.getInstance().getSessionServices().setVideoScaled(true);

         return true;
      }
   }

   public void releaseVideo()
   {
      if (ServiceLocator.getInstance().getSessionServices().isVideoScaled())
         BackgroundControl.showBackgroundImage();
   }

   public KeyEvent getLastKeyEvent() {
      return lastKeyEvent;
   }

   public DownloadStateListener getMenuModel() {
      return menuModel;
   }

   /**
    * The timer is made to run whatever its state (resumed if paused, started if never started),
    * then charged with the time since entry and stopped; entering at 10,000 ms and leaving at
    * 25,000 ms adds 15,000.
    */
   public void finishTimer() {
      ServiceLocator.getInstance().getSessionServices().endSession();
      if(lookupTimer.isPaused()) {
         lookupTimer.resume();
      } else if(!lookupTimer.isStarted()) {
         lookupTimer.start();
      }
      lookupTimer.addElapsed(System.currentTimeMillis()-startTime);
      lookupTimer.stop();
   }   

   /**
    * Cancels the hide timer; with reschedule true all screens are also resumed.
    */
   public void dismissOverlay(boolean reschedule) {
      cancelEvent(hideEvent);
      if(reschedule) {
         ScreenManager.instance().resumeAll();
      }
   }

   public void armHideTimer() {
      if(!ServiceLocator.getInstance().getSessionServices().isVideoScaled()) {
         scheduleEvent(30000, hideEvent);
      }
   }     
  
   /**
    * Created on first use from a 1x1 DVBBufferedImage and reused until disposeSharedGraphics.
    */
   public static Graphics getSharedGraphics()
   {
      if(sharedGraphics != null)
          return sharedGraphics;
       else {
           sharedImage = new DVBBufferedImage(1,1);
           sharedGraphics = sharedImage.createGraphics();
         return sharedGraphics;
       }
   }

   /**
    * Must follow getSharedGraphics; the next getSharedGraphics creates new ones.
    */
   public static void disposeSharedGraphics()
   {
      // A second call without a getSharedGraphics in between finds these null and throws
      // NullPointerException.
      sharedGraphics.dispose();
      sharedImage.dispose();
      sharedGraphics = null;
      sharedImage = null;
   }

   /**
    * True while fetching or formatting.
    */
   public boolean isPreparing() {
      return state == FORMATTING || state == FETCHING;
   }

   public boolean isPaused() {
      return state == PAUSED;
   }

   public int getDisplayMode() {
      return displayMode;
   }

   public CompletionCallback getPendingHandler() {
      return pendingHandler;
   }

   /**
    * Give package code read access to private input state.
    */
   static boolean isInputLocked(LiveLookup lookup)
   {
     return lookup.inputLocked;
   }
   static KeyEvent readLastKey(LiveLookup lookup)
   {
     return lookup.lastKeyEvent;
   }

 
}
