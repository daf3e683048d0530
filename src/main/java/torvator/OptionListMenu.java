/*
 * A ButtonMenu listing one of three selection lists plus one trailing extra item. Moving the
 * selection shows the selected option in the info view, or empty text for the trailing item. Left
 * and deactivation hide the list and info view and give focus back to the playback menu; right
 * selects.
 */
package torvator;

public class OptionListMenu extends ButtonMenu
{
   private String[] options;
   private int listType;

   /**
    * Registers itself with the view once the base menu is built.
    */
   public OptionListMenu (LiveLookup owner, MenuRegistry view)
   {
      super(owner,0,view);
      view.register(this);
   }

   public void setListType(int type)
   {
      listType = type;

      // Types other than 0 to 2 keep the previous options, so the first call must use one of them
      // or options.length throws.
      switch(type)
      {
         case 0:
            options = ServiceLocator.getInstance().getResources().getSelectionList(0);
            break;
         case 1:
            options = ServiceLocator.getInstance().getResources().getSelectionList(1);
            break;
         case 2:
            options = ServiceLocator.getInstance().getResources().getSelectionList(2);
            break;
      }

      // Three options give four items: indices 0 to 2 are options, 3 is the trailing item.
      setItemCount(options.length+1);
      controller.setOption(0);
      // The info view follows the selection, so it takes the option selected in the new list.
      screen.getInfoView().showOption(listType,getSelectedIndex() != getItemCount()-1 ? options[getSelectedIndex()]:"");
   }

   public void refresh (boolean backward)
   {
      // The first refresh only activates the selected item; later ones recompute the first visible
      // item, redraw and reselect.
      if(initialized)
      {
         firstVisible = getFirstVisibleIndex();
         controller.refresh();
         controller.selectItem(getSelectedIndex());
      }
      else
      {
         initialized = true;
         controller.activateItem(getSelectedIndex());
      }
      setTargets(null,null,screen.getPlaybackMenu(),screen.getInfoView());
      // Moving backward keeps the current scroll position.
      if(!backward)
         controller.showItem(firstVisible);
   }

   public void onSelect (int reason)
   {
      if(reason == SELECTION_MOVED)
         controller.selectItem(getSelectedIndex());
   }

   protected boolean hasUpTarget()    { return false; }
   protected boolean hasDownTarget()  { return false; }
   protected boolean hasLeftTarget()  { return leftTarget != null; }
   protected boolean hasRightTarget() { return rightTarget != null; }

    public void setSelected(int index) {
        super.setSelected(index);
        screen.getInfoView().showOption(listType,index != getItemCount()-1 ? options[index]:"");
    }

    public void left() {
        if(hasLeftTarget()) {
            screen.hide(new MenuNode[]{this, screen.getInfoView()}, 0);
            screen.setFocus(screen.getPlaybackMenu());
        }
    }

    public void right() {
        select();
    }

    public void onDeactivate () {
        screen.hide(new MenuNode[]{this,screen.getInfoView()}, 0);
        screen.setFocus(screen.getPlaybackMenu());
    }

    /**
     * The trailing item is never activated here.
     */
    public void onLeave () {
        if(getSelectedIndex()!=getItemCount()-1)
        {
            controller.activateItem(getSelectedIndex());
        }
    }

    public void onActivate () {
        if(getSelectedIndex()!=getItemCount()-1)
            screen.setFocus(screen.getInfoView());
    }

    public String[] getOptions() {
        return options;
    }
}
