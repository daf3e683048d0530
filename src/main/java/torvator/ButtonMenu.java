/*
 * Keeps the selection of a Live Lookup menu and turns arrow keys into either selection steps or
 * focus moves through ScreenManager. Selection changes reach the MenuController only while the
 * menu is active, while focus changes always call it. Subclasses react by overriding the empty on*
 * hooks. setFocus and reset change the index without redrawing, so callers must refresh the view
 * themselves.
 */
package torvator;

/**
 * Base of the Live Lookup menus: a row of items with one selected, drawn by its view (the
 * controller) through the MenuController hooks. Arrows move the selection, or the focus to the
 * up, down, left and right targets where the menu has them.
 */
public abstract class ButtonMenu implements MenuNode
{
   /**
    * onSelect reason given when the selection moves.
    */
   protected static final int SELECTION_MOVED = 3;

   protected LiveLookup owner;
   protected MenuController controller;
   protected ScreenManager screen;

   protected boolean initialized;
   protected int firstVisible;

   protected MenuNode upNode;
   protected MenuNode downNode;
   protected MenuNode leftTarget;
   protected MenuNode rightTarget;

   private int itemCount;
   private int selected;
   private boolean active;

   public ButtonMenu (LiveLookup owner, int itemCount, MenuController controller)
   {
      this.owner = owner;
      this.itemCount = itemCount;
      this.controller = controller;
      screen = ScreenManager.instance();
   }

   public int getItemCount () { return itemCount; }

   public void setItemCount (int count)
   {
      // When the count shrinks to or below the selection, the selection wraps to 0; firstVisible
      // is left unchanged.
      itemCount = count;
      if (selected >= count)
         selected = 0;
   }

   public int getSelectedIndex () { return selected; }

   public int getFirstVisibleIndex () { return firstVisible; }

   public void setOffset (int offset) { firstVisible = offset; }

   /**
    * Sets the selection without telling the view.
    */
   public void setFocus (int index) { selected = index; }

   /**
    * Moves the selection, telling the view and then onSelect.
    */
   public void setSelected (int index)
   {
      int old = selected;
      selected = index;
      // An inactive menu only records the index, but onSelect still runs either way.
      if (active)
         controller.setRange(old, index);
      onSelect(SELECTION_MOVED);
   }

   public void moveNext ()
   {
      if (itemCount > 0)
         setSelected((selected + 1) % itemCount);
   }

   public void movePrevious ()
   {
      if (itemCount > 0)
         setSelected((selected + itemCount - 1) % itemCount);
   }

   public void setTargets (MenuNode up, MenuNode down, MenuNode left, MenuNode right)
   {
      upNode = up;
      downNode = down;
      leftTarget = left;
      rightTarget = right;
   }

   /**
    * 0 up, 1 down, 2 left, 3 right.
    */
   public MenuNode getTarget (int direction)
   {
      // Any value other than 0, 1 or 2 yields the right target.
      switch (direction)
      {
         case 0: return upNode;
         case 1: return downNode;
         case 2: return leftTarget;
         default: return rightTarget;
      }
   }

   public boolean isActive () { return active; }

   public void setActive (boolean show)
   {
      // Showing a menu that is already active redraws it again; hiding an inactive one does
      // nothing.
      if (show)
      {
         active = true;
         controller.update(false, selected);
         refresh(false);
      }
      else if (active)
      {
         active = false;
         controller.resetIndex(selected);
         controller.update(true, selected);
         controller.hideItem(selected);
      }
   }

   public void setFocused (boolean focused)
   {
      if (focused)
      {
         onEnter();
         controller.focusIndex(selected);
      }
      else
      {
         onLeave();
         controller.resetIndex(selected);
      }
   }

   public void select ()
   {
      controller.activateItem(selected);
      onActivate();
   }

   public void up ()
   {
      // Up and down fall back to moving the selection when no target is set, while left and right
      // do nothing without one.
      if (hasUpTarget())
         screen.setFocus(upNode);
      else
         movePrevious();
   }

   public void down ()
   {
      if (hasDownTarget())
         screen.setFocus(downNode);
      else
         moveNext();
   }

   public void left ()
   {
      if (hasLeftTarget())
         screen.setFocus(leftTarget);
   }

   public void right ()
   {
      if (hasRightTarget())
         screen.setFocus(rightTarget);
   }

   public void refresh (boolean quiet)
   {
      // quiet skips the redraw, so the call from reset leaves only the state changed.
      if (!quiet)
         controller.showItem(selected);
   }

   protected boolean hasUpTarget () { return upNode != null; }
   protected boolean hasDownTarget () { return downNode != null; }
   protected boolean hasLeftTarget () { return leftTarget != null; }
   protected boolean hasRightTarget () { return rightTarget != null; }

   /**
    * Goes back to the first item, as after new data.
    */
   public void reset ()
   {
      setFocus(0);
      firstVisible = 0;
      if (active)
         refresh(true);
   }

   public void onSelect (int reason) {}
   public void onEnter () {}
   public void onLeave () {}
   public void onActivate () {}
   public void onDeactivate () {}
   public void onLoad () {}
}
