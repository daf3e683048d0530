package torvator;

import java.util.ArrayList;

/**
 * Builds the Live Lookup menus and their views, and keeps which menus are shown and which one has
 * the focus. The overlay is: the grid's panels and the static views, the navigation bar, the list
 * (titles, playlists or chapters) with its info text, and, opened from them, the option menu with
 * its info list and the entry of a list item.
 */
public class ScreenManager extends MenuNavigator
{
   /**
    * Back is not listed here; the bar's row count is this length plus one.
    */
   private static final String[] NAVIGATION = { "Film Info", "Actor Info", "Crew Info" };

   private static ScreenManager instance;

   private PlaybackMenu navigation;
   private PlaybackMenu infoView;
   private MenuList list;
   private OptionListMenu options;
   private ContentSelector infoText;
   private MenuEntry loader;
   private ButtonMenu[] nodes = new ButtonMenu[0];

   private ScreenPanel[] cells = new ScreenPanel[0];
   private MenuController[] views = new MenuController[0];

   private ArrayList shown = new ArrayList();
   private MenuNode focused;
   private boolean open;
   private boolean suspended;

   public static synchronized ScreenManager instance()
   {
      if (instance == null)
         instance = new ScreenManager();
      return instance;
   }

   /**
    * Creates the eleven views through the provider and the menus over them; the descriptor grid
    * gives the panels, one per row.
    */
   public void createMenus(LiveLookup lookup, DownloadStateListener scheduler, ServiceProvider provider,
                           Placeholder[][] menus)
   {
      // The grid goes to the session first, where isItemEnabled reads it.
      ServiceLocator.getInstance().getSessionState().setMenus(menus);

      PageNavigationScreen bar = provider.createNavigation();
      navigation = new PlaybackMenu(lookup, bar, NAVIGATION.length + 1);
      // The view gets the menu's model before the items are set into it.
      bar.setModel(navigation.getModel());
      navigation.setItems("", NAVIGATION);

      CreditsScreen credits = provider.createDisplay();
      // The info list shows four rows per page.
      infoView = new PlaybackMenu(lookup, credits, 4);
      credits.setModel(infoView.getModel());

      list = new MenuList(lookup, provider.createBack());
      options = new OptionListMenu(lookup, provider.createCrewInfo());
      infoText = new ContentSelector(lookup, provider.createPlayback());
      loader = new MenuEntry(lookup, provider.createStatus());
      navigation.setTargets(list, list, null, null);

      nodes = new ButtonMenu[] { navigation, list, infoText, options, infoView, loader };
      // states and nodes share indices; setFocus sets current to that index.
      states = new MenuController[nodes.length];
      for (int i = 0; i < nodes.length; i++)
         states[i] = nodes[i].controller;

      cells = provider.createCells(menus);
      views = new MenuController[] { provider.createHelp(), provider.createActorInfo(),
                                     provider.createFilmInfo(), provider.createBackup() };
   }

   /**
    * Opens the overlay: the panels and static views, then the navigation bar, the list and its
    * info text, the focus on the list.
    */
   public void refresh()
   {
      // Cleared so that a refresh while suspended shows the menus again.
      open = true;
      suspended = false;
      ServiceLocator.getInstance().getSessionServices().setControlsVisible(true);
      for (int i = 0; i < cells.length; i++)
      {
         cells[i].update(false, 0);
         cells[i].showItem(0);
      }
      for (int i = 0; i < views.length; i++)
      {
         views[i].update(false, 0);
         views[i].showItem(0);
      }
      // The option menu follows the current view mode, titles after endSession.
      options.setListType(ServiceLocator.getInstance().getSessionServices().getViewMode());
      show(new MenuNode[] { navigation, list, infoText }, 0);
      // show() keeps each menu in the shown list once.
      setFocus(list);
   }

   /**
    * Closes the overlay: every menu and view is taken off the screen.
    */
   public void clearAll()
   {
      // Unfocused first, so no menu taken off keeps the focus.
      if (focused != null)
         focused.setFocused(false);
      focused = null;
      // Menus are deactivated in the reverse of the order they were shown in.
      while (!shown.isEmpty())
         ((MenuNode) shown.remove(shown.size() - 1)).setActive(false);
      for (int i = 0; i < cells.length; i++)
      {
         cells[i].update(true, 0);
         cells[i].hideItem(0);
      }
      for (int i = 0; i < views.length; i++)
      {
         views[i].update(true, 0);
         views[i].hideItem(0);
      }
      open = false;
      suspended = false;
   }

   /**
    * The menu key: switches between the scaled video and full screen, and the panels follow.
    */
   public void activate(LiveLookup lookup)
   {
      // Switches the video mode, then lets each panel update its label for it.
      lookup.toggleDisplayMode();
      for (int i = 0; i < cells.length; i++)
         cells[i].updateLabel(0);
   }

   /**
    * Hides the menus after a while without a key; the panels show their idle shapes.
    */
   public void suspend()
   {
      // Only an open overlay can be suspended; a second call does nothing.
      if (!open || suspended)
         return;
      suspended = true;
      ServiceLocator.getInstance().getSessionServices().setControlsVisible(false);
      // The menus stay in the shown list, so resumeAll brings back the same ones.
      for (int i = 0; i < shown.size(); i++)
      {
         ButtonMenu node = (ButtonMenu) shown.get(i);
         node.controller.hideItem(node.getSelectedIndex());
      }
      for (int i = 0; i < views.length; i++)
         views[i].hideItem(0);
      for (int i = 0; i < cells.length; i++)
         cells[i].updateLabel(0);
   }

   /**
    * Shows the menus hidden by suspend again, the focus where it was.
    */
   public void resumeAll()
   {
      // Does nothing unless suspend ran since the last refresh or clearAll.
      if (!suspended)
         return;
      suspended = false;
      ServiceLocator.getInstance().getSessionServices().setControlsVisible(true);
      // Panels, then views, then menus: the reverse of the order in suspend.
      for (int i = 0; i < cells.length; i++)
         cells[i].updateLabel(0);
      for (int i = 0; i < views.length; i++)
         views[i].showItem(0);
      for (int i = 0; i < shown.size(); i++)
      {
         ButtonMenu node = (ButtonMenu) shown.get(i);
         node.controller.showItem(node.getSelectedIndex());
      }
   }

   /**
    * The menu with the focus; none while the menus are hidden, so that a key first shows them.
    */
   public MenuNode getFocused()
   {
      return suspended ? null : focused;
   }

   public boolean isShowing(MenuNode node)
   {
      // While suspended, no menu counts as showing.
      return !suspended && shown.contains(node);
   }

   public void show(MenuNode[] menus, int position)
   {
      for (int i = 0; i < menus.length; i++)
      {
         // A menu already shown is neither added twice nor activated again.
         if (!shown.contains(menus[i]))
         {
            shown.add(menus[i]);
            menus[i].setActive(true);
         }
      }
   }

   public void hide(MenuNode menu)
   {
      // The focus is taken away before the menu is deactivated.
      if (focused == menu)
      {
         menu.setFocused(false);
         focused = null;
      }
      // Only a menu that was shown is deactivated.
      if (shown.remove(menu))
         menu.setActive(false);
   }

   public void hide(MenuNode[] menus, int position)
   {
      for (int i = 0; i < menus.length; i++)
         hide(menus[i]);
   }

   /**
    * Gives the focus to the menu, showing it first if needed.
    */
   public void setFocus(MenuNode menu)
   {
      // Focusing the menu that has the focus does nothing.
      if (focused == menu)
         return;
      if (focused != null)
         focused.setFocused(false);
      show(new MenuNode[] { menu }, 0);
      focused = menu;
      // current becomes the menu's index in nodes; a menu not among them leaves current as it was.
      for (int i = 0; i < nodes.length; i++)
      {
         if (nodes[i] == menu)
            current = i;
      }
      menu.setFocused(true);
   }

   public void moveFocus(MenuNode menu, int direction)
   {
      setFocus(menu);
   }

   public PlaybackMenu getPlaybackMenu() { return navigation; }

   public PlaybackMenu getInfoView() { return infoView; }

   public MenuList getListNode() { return list; }

   public OptionListMenu getSecondaryMenu() { return options; }

   public ContentSelector getInfoText() { return infoText; }

   public MenuEntry getTitleLoader() { return loader; }

   /**
    * The list serves as the time view.
    */
   public ButtonMenu getTimeView() { return list; }

   /**
    * The title loader serves as the help view.
    */
   public ButtonMenu getHelpView() { return loader; }
}
