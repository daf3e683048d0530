package torvator;

/**
 * A Live Lookup menu that can be shown, hidden and focused, and that takes the remote's arrows,
 * Enter and Back while it has the focus.
 */
public interface MenuNode
{
   /**
    * Handles Enter while the node has the focus.
    */
   void select();

   /**
    * The arrow keys move the focus to the target set for them, or keep it here where the target is
    * null.
    */
   void left();

   void right();

   void up();

   void down();

   void onDeactivate();

   /**
    * The nodes that up, down, left and right move the focus to; null where the key stays here.
    */
   void setTargets(MenuNode up, MenuNode down, MenuNode left, MenuNode right);

   /**
    * Shows (true) or hides (false) the node's view.
    */
   void setActive(boolean active);

   boolean isActive();

   /**
    * The node takes (true) or loses (false) the focus.
    */
   void setFocused(boolean focused);

   /**
    * Shows the view again; a quiet refresh only updates the state.
    */
   void refresh(boolean quiet);
}
