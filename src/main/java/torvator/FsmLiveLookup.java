package torvator;

/**
 * The disc's Live Lookup: its views come from BasicServiceProvider, its animations run on the
 * frame scheduler given to it, its timers on the application's queue and its data from the disc
 * or the portal.
 */
public class FsmLiveLookup extends LiveLookup
{
   private DownloadStateListener frames;
   private String language;

   public FsmLiveLookup(PlaybackControl2 videoPlane, DownloadStateListener frames, String language, PermFile portal)
   {
      this.frames = frames;
      this.language = language;
      // One scheduler fills both timer roles, so both share one pending table and one queue.
      EventScheduler timers = new EventScheduler(ServiceLocator.getInstance().getQueue());
      setCollaborators(new Settings(this, portal), videoPlane, timers, timers, new UsageTimer(),
                       new HideEvent(), new PollingTimer(this));
   }

   protected void initialize()
   {
      // createController passes menuModel on, so once this has run the controller uses the
      // constructor's frame scheduler.
      menuModel = frames;
   }

   protected ServiceProvider createController()
   {
      return new BasicServiceProvider(this, menuModel);
   }

   /**
    * Takes the menus off the screen and the background still away.
    */
   public void render()
   {
      ScreenManager.instance().clearAll();
      BackgroundControl.releaseBackground();
   }

   public String getLanguage()
   {
      return language;
   }
}
