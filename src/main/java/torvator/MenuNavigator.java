package torvator;

/**
 * The views of the menus in a fixed order, the one whose node has the focus, and an index that an
 * item action marks in it.
 */
public class MenuNavigator
{
   /**
    * Starts empty, with current and pendingIndex at 0.
    */
   MenuController[] states = new MenuController[0];
   int pendingIndex;
   int current;

   static int currentIndexOf(MenuNavigator navigator)
   {
      return navigator.current;
   }
}
