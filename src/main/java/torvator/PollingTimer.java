package torvator;

import java.awt.event.KeyEvent;

/**
 * Key repeat: while an arrow key is held, hands the last key to the lookup again.
 */
public class PollingTimer implements Ticker
{
   private LiveLookup lookup;

   public PollingTimer(LiveLookup lookup)
   {
      this.lookup = lookup;
   }

   public void tick()
   {
      // A locked lookup or no held key makes the tick do nothing.
      KeyEvent key = LiveLookup.readLastKey(lookup);
      if (!LiveLookup.isInputLocked(lookup) && key != null)
         lookup.onKeyEvent(key);
   }
}
