package torvator;

import java.awt.event.KeyEvent;

/**
 * The remote's keys that Live Lookup treats apart: exit (Escape or End), the menu key (red
 * colour key or Home) and back (Backspace).
 */
public class KeyCodes
{
   /**
    * java.awt.event.KeyEvent has no colour key constants, so the first colour key's code is
    * defined here.
    */
   public static final int VK_COLORED_KEY_0 = 403;

   public static boolean isExitKey(int code)
   {
      return code == KeyEvent.VK_ESCAPE || code == KeyEvent.VK_END;
   }

   public static boolean isMenuKey(int code)
   {
      return code == VK_COLORED_KEY_0 || code == KeyEvent.VK_HOME;
   }

   public static boolean isBackKey(int code)
   {
      return code == KeyEvent.VK_BACK_SPACE;
   }
}
