package torvator;

/**
 * A paged list whose last item is Back: the navigation bar (Film Info, Actor Info, Crew Info, Back)
 * and the info list of the option chosen in the option menu. Up and down move the selection;
 * left and right turn the page, or move the selection when there is one page.
 */
public class PlaybackMenu extends ButtonMenu
{
   private CreditsModel model;
   private int rowsPerPage;

   public PlaybackMenu (LiveLookup owner, MenuController view, int rowsPerPage)
   {
      super(owner, 1, view);
      this.rowsPerPage = rowsPerPage;
      // The model pages by the same row count that left and right use to find page starts.
      model = new CreditsModel(rowsPerPage);
   }

   public CreditsModel getModel ()
   {
      return model;
   }

   public void setItems (String title, String[] items)
   {
      model.setItems(title, items);
      setItemCount(model.getItemCount());
      // A new list always starts on its first item.
      setFocus(0);
      // Only an active menu redraws and selects at once.
      if (isActive())
      {
         controller.update(false, 0);
         controller.selectItem(0);
      }
   }

   /**
    * Shows the info items of an option (none if the data has no info for it).
    */
   public void showOption (int listType, String option)
   {
      ChapterInfo info = ServiceLocator.getInstance().getResources().getChapterInfo(option);
      // An option with no info shows an empty list under its title.
      setItems(option, info == null ? new String[0] : info.getItems());
   }

   public void setSelected (int index)
   {
      model.setSelectedIndex(index);
      super.setSelected(index);
   }

   public void left ()
   {
      if (hasLeftTarget())
         super.left();
      else if (model.getPageCount() == 1)
         movePrevious();
      else if (!model.isFirstPage())
      {
         // Jumps to the first row of the previous page: from page 2 with 4 rows per page, to item
         // 4.
         setSelected((model.getPage() - 1) * rowsPerPage);
         controller.setOption(2);
      }
   }

   public void right ()
   {
      if (hasRightTarget())
         super.right();
      else if (model.getPageCount() == 1)
         moveNext();
      else if (!model.isLastPage())
      {
         // The first row of the next page: from page 1 with 4 rows per page, to item 8.
         setSelected((model.getPage() + 1) * rowsPerPage);
         controller.setOption(3);
      }
   }

   /**
    * On the navigation bar, the first three items show the titles, playlists or chapters and Back
    * leaves Live Lookup; on the info list, Back returns to the option menu.
    */
   public void onActivate ()
   {
      int index = getSelectedIndex();
      if (this == screen.getPlaybackMenu())
      {
         // The last item is Back, whatever the item count.
         if (index == getItemCount() - 1)
         {
            owner.exitLookup(1);
         }
         else
         {
            // The navigation index doubles as the view mode: 0 titles, 1 playlists, 2 chapters.
            ServiceLocator.getInstance().getSessionServices().setViewMode(index);
            screen.getSecondaryMenu().setListType(index);
            screen.getListNode().refresh(true);
            screen.setFocus(screen.getListNode());
         }
      }
      else if (index == getItemCount() - 1)
      {
         // On the info list only Back acts: it hides the list and hands the focus back to the
         // option menu.
         screen.hide(this);
         screen.setFocus(screen.getSecondaryMenu());
      }
   }

   /**
    * Back selects the Back item and activates it.
    */
   public void onDeactivate ()
   {
      // Selected first, so onActivate sees Back as the selected index.
      setSelected(getItemCount() - 1);
      onActivate();
   }
}
