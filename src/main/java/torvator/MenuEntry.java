package torvator;

/**
 * Represents the menu entry.
 */
public class MenuEntry extends ScreenBase
{
    /**
     * The text of the selected item.
     */
    private String text;
    /**
     * The ID of the menu being displayed.
     */
    private String menuId;
    /**
     * The menu node this entry was loaded from.
     */
    private ScreenBase selected;

    /**
     * Constructor, no specific identifier just linked into the menu.
     *
     * @param liveLookup
     *           passed on to the base screen.
     * @param controller
     *           the controller this entry registers with.
     */
    public MenuEntry(LiveLookup liveLookup, CharacterMenu controller)
    {
        // 2 is passed through to ScreenBase unchanged.
        super(liveLookup, 2, controller);
        // The entry registers itself with the controller as soon as it is built.
        controller.setPlaylist(this);
    }   

    public void load(String id, ScreenBase fromSelected)
    {
        menuId = id;
        selected = fromSelected;
        // Loading always goes back to offset 0, and the label is then taken from the current
        // selection.
        setOffset(0);
        updateText(getSelected());
    }   

    public void refresh(boolean sameMenu)
    {
        setOffset(getOffset());
        setTargets(screen.getTopNode(), screen.getTopNode(), null, null);

        screen.getTopNode().setTargets(this, this,
                this, this);

        ServiceInfo info = ServiceLocator.getInstance().getResources()
                .getServiceInfo(menuId);

        screen.getDetailNode().display(info.getPlayer());

        screen.getDetailNode().display(info.getId());

        controller.setCurrentItem(getSelected());

        // The item is shown again only when the menu changes; refreshing the same menu only
        // updates the current item.
        if (!sameMenu) controller.showItem(getSelected());
    }   

    public void onActivate()
    {
        // Activation does anything only when the selection is 1; it returns to whichever list node
        // this entry was loaded from.
        if (this.getSelected() == 1) {
            if (selected == screen.getListNode()) {
                screen.hide(this);

                screen.getListHeaderNode().setActive(false);
                screen.getListNode().setActive(false);

                screen.getTopNode().setTargets(screen.getListNode(), screen.getListNode(), null, null);

                screen.show(new MenuNode[]{
                    screen.getListHeaderNode(), screen.getListNode()
                }, 0);

                screen.setFocus(screen.getListNode());
            } else if (selected == screen.getFilterListNode()) {
                screen.hide(new MenuNode[]{
                    this, screen.getDetailNode()
                }, 0);

                screen.getFilterHeaderNode().setActive(false);
                screen.getFilterOptionsNode().setActive(false);
                screen.getFilterListNode().setActive(false);

                screen.getTopNode().setTargets(screen.getFilterHeaderNode(), screen.getFilterHeaderNode(), null, null);

                screen.show(new MenuNode[]{
                    screen.getFilterHeaderNode(), screen.getFilterOptionsNode(), screen.getFilterListNode()
                }, 0);

                screen.setFocus(screen.getFilterListNode());
            }   
        }   
    }   

    public void onLeave()
    {
        if (this.getSelected() == 1) {
            controller.leaveItem(parentNode);
        }   
    }   

    public void up()
    {
        // If there are any items above, move up
        if ((hasUpTarget() || this.getSelected() == getItemCount() - 1) && !BlurayApp.isBusy()) {
            screen.moveFocus(upNode, 1);
        }
    }   

    public void down()
    {
        // If there are any items below, move down
        if ((hasDownTarget() || this.getSelected() == getItemCount() - 1) && !BlurayApp.isBusy()) {
            screen.moveFocus(downNode, 0);
        }
    }   

    public void left()
    {
        // Positions 0 and 1 scroll the controller as well; other positions only change the label.
        // For position 0 the label is left as it is.
        if (this.getSelected() == 1) {
            updateText(getSelected() - 1);
            controller.scroll(1);
            this.movePrevious();
        } else if (this.getSelected() == 0) {
            controller.scroll(0);
            this.movePrevious();
        } else {
            updateText(getSelected() - 1);
            this.movePrevious();
        }
    }   

    public void right()
    {
        if (this.getSelected() == 1) {
            // Moving right from position 1 sets the label to position 0, not position 2.
            updateText(0);
            controller.scroll(1);
            this.moveNext();
        } else if (this.getSelected() == 0) {
            controller.scroll(0);
            this.moveNext();
        } else {
            updateText(getSelected() + 1);
            this.moveNext();
        }
    }   

    public void onDeactivate()
    {
        // Deactivating forces the selection to 1 and then runs the activation that goes back to
        // the list.
        this.setSelected(1);
        this.onActivate();
    }   

    public void onLoad()
    {
        controller.loadItem(this.getSelected());
    }   

    protected boolean hasUpTarget()
    {
        return getTarget(0) != null;
    }   

    protected boolean hasDownTarget()
    {
        return getTarget(1) != null;
    }   

    protected boolean hasLeftTarget()
    {
        return false;
    }   

    protected boolean hasRightTarget()
    {
        return false;
    }   

    public String getText()
    {
        return text;
    }   

    private void updateText(int pos)
    {
        text = ServiceLocator.getInstance().getResources().getLabels(menuId)
                .getLabel(pos);
    }   
}
