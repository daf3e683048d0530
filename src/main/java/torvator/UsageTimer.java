/*
 * Keeps a started flag, a running flag and a total that only addElapsed raises, with the times
 * measured by the caller; stop clears running and logs the total, after which isPaused reports
 * true.
 */
package torvator;

import com.aldavik.dds.services.logging.BDLSLogger;

/**
 * Adds up the time spent in Live Lookup, session by session.
 */
public class UsageTimer
{
   private boolean started;
   private boolean running;
   private long total;

   public boolean isStarted() { return started; }

   public boolean isPaused() { return started && !running; }

   public void start()
   {
      started = true;
      running = true;
   }

   public void resume()
   {
      running = true;
   }

   public void addElapsed(long millis)
   {
      total += millis;
   }

   public void stop()
   {
      running = false;
      BDLSLogger.getInstance().log("Live Lookup time in use: " + total + " ms");
   }

}
