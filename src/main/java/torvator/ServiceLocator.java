package torvator;

import com.bydeluxe.bluray.msg.MessageQueue;

/**
 * Finds the Live Lookup services: the loaded data (resources), the session, the data's playback
 * control, the display and the application's message queue.
 */
public class ServiceLocator
{
   private static ServiceLocator instance;

   /**
    * Data and session exist from the start; playback, display and queue are null until set.
    */
   private LookupData resources = new LookupData();
   private Session session = new Session();
   private PlayerControl2 playback;
   private VideoPlane display;
   private MessageQueue queue;

   public static synchronized ServiceLocator getInstance()
   {
      if (instance == null)
         instance = new ServiceLocator();
      return instance;
   }

   public LookupData getResources() { return resources; }

   public void setResources(LookupData resources) { this.resources = resources; }

   /**
    * Both session accessors return the same Session object.
    */
   public Session getSessionState() { return session; }

   public Session getSessionServices() { return session; }

   public PlayerControl2 getPlayback() { return playback; }

   public void setPlayback(PlayerControl2 playback) { this.playback = playback; }

   public VideoPlane getDisplay() { return display; }

   public void setDisplay(VideoPlane display) { this.display = display; }

   /**
    * The queue of the application thread: task results and timer events are dispatched there.
    */
   public MessageQueue getQueue() { return queue; }

   public void setQueue(MessageQueue queue) { this.queue = queue; }
}
