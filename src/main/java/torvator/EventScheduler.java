package torvator;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a Ticker once after a delay, on the application's queue. Scheduling a ticker again
 * replaces its pending run; a cancelled run never ticks.
 */
public class EventScheduler
{
   /**
    * This is a daemon timer, so its thread does not keep the VM alive.
    */
   private Timer timer = new Timer(true);
   private Hashtable pending = new Hashtable();
   private MessageQueue queue;

   public EventScheduler(MessageQueue queue)
   {
      this.queue = queue;
   }

   public synchronized void schedule(long delay, Ticker ticker)
   {
      // Cancelling first keeps at most one pending run per ticker, so scheduling again replaces
      // the tick rather than adding one.
      cancel(ticker);
      TimerTask run = new TickerRun(ticker);
      pending.put(ticker, run);
      timer.schedule(run, delay);
   }

   public synchronized void cancel(Ticker ticker)
   {
      TimerTask run = (TimerTask) pending.remove(ticker);
      if (run != null)
         run.cancel();
   }

   public synchronized boolean hasTimer(Ticker ticker)
   {
      return pending.containsKey(ticker);
   }

   /**
    * Takes the run off the pending ones if it is still the ticker's current run.
    */
   private synchronized boolean take(Ticker ticker, TimerTask run)
   {
      // A run that was cancelled or replaced after it posted its message can still be dispatched;
      // this identity check drops it.
      if (pending.get(ticker) != run)
         return false;
      pending.remove(ticker);
      return true;
   }

   private class TickerRun extends TimerTask implements Message
   {
      private Ticker ticker;

      TickerRun(Ticker ticker)
      {
         this.ticker = ticker;
      }

      public void run()
      {
         // The timer thread only posts the message. The tick runs on the queue's thread when the
         // message is dispatched.
         queue.postMessage(this);
      }

      public void dispatch()
      {
         if (take(ticker, this))
            ticker.tick();
      }
   }
}
