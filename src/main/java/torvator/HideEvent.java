package torvator;

/**
 * Hides the Live Lookup menus when it runs, 30 s after the last key.
 */
public class HideEvent implements Ticker
{
   public void tick()
   {
      // Suspends the screen manager's menus rather than clearing them.
      ScreenManager.instance().suspend();
   }
}
