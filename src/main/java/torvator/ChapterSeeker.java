package torvator;

/**
 * Renders loaded Live Lookup data into the menus: it is the data's playback control, which
 * makes the data the one the menus read (start), and the lookup's renderer, started when the
 * overlay opens and cancelled when it closes.
 */
public class ChapterSeeker implements PlayerControl2
{
   private LookupData data;

   public ChapterSeeker(Object resource, LiveLookup lookup)
   {
      // Any other resource type throws ClassCastException; a null resource leaves no data.
      data = (LookupData) resource;
      // Registers as the playback at construction, before start is called.
      ServiceLocator.getInstance().setPlayback(this);
   }

   /**
    * Makes the data current; a load that brought none keeps the data installed before.
    */
   public void start()
   {
      if (data != null)
         ServiceLocator.getInstance().setResources(data);
   }

   /**
    * The data stays current until other data is started.
    */
   public void stop()
   {
   }

   public void cancel()
   {
      stop();
   }
}
