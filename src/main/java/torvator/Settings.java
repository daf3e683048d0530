package torvator;

import com.aldavik.dds.services.logging.BDLSLogger;

import java.net.URL;

/**
 * Where the Live Lookup data comes from: 0 the portal server, 1 the disc's update file, 2 the
 * disc's own file. Fetching runs a TextFormatTask, whose background step is this callback: it
 * reads the data into the application's resources.
 */
public class Settings implements Callback
{
   private static final String PATH = "/livelookup/lookup.xml";
   /**
    * Indexed by source; the portal has no disc file, hence null at 0.
    */
   private static final String[] DISC_FILES = { null, "/livelookup/update.xml", PATH };

   private LiveLookup lookup;
   private PermFile portal;
   private int source;

   public Settings(LiveLookup lookup, PermFile portal)
   {
      this.lookup = lookup;
      this.portal = portal;
   }

   public void selectResource(int source)
   {
      this.source = source;
   }

   public void prepareResource()
   {
      AppContext.getInstance().setCallback(this);
   }

   public void fetchResource()
   {
      new TextFormatTask(lookup, new StopTask(lookup)).proceed();
   }

   /**
    * Whether the disc has the file of the given source.
    */
   public boolean hasResource(int source)
   {
      // Source 0 is never on the disc; a source outside 0..2 throws.
      return DISC_FILES[source] != null && Settings.class.getResource(DISC_FILES[source]) != null;
   }

   /**
    * Reads the data of the selected source; on failure the data read before stays.
    */
   public void invoke()
   {
      try
      {
         // Read into a new object, so a failed load leaves the stored data as it was.
         LookupData data = new LookupData();
         Utils.load(getLocation(), data);
         // Stored under the lookup's resource name, replacing the data there.
         AppContext.getInstance().getResources().put(lookup.getResourceName(), data);
      }
      catch (Exception e)
      {
         BDLSLogger.getInstance().log("Live Lookup data not loaded from source " + source, e);
      }
   }

   private URL getLocation() throws Exception
   {
      // Disc sources come from the classpath; null when the file is missing.
      if (source != 0)
         return Settings.class.getResource(DISC_FILES[source]);
      String host = portal.getHostName().trim();
      return new URL((host.startsWith("http") ? host : "http://" + host) + PATH);
   }
}
