/*
 * A two-item button menu, with item 0 showing chapter text and item 1 acting as the way back, that
 * passes its selection and option changes to a CharacterMenu controller. load must come first,
 * because it stores the menu id that every chapter and service lookup uses and the node the entry
 * was opened from. refresh links focus between this entry and the playback menu. Activating or
 * deactivating on item 1 hides the entry and restores the layout that matches the origin node.
 */
package torvator;

/**
 * Represents the menu entry.
 */
public class MenuEntry extends ButtonMenu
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
    private MenuNode origin;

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
        // The entry has two items: its label and, at 1, the way back.
        super(liveLookup, 2, controller);
        controller.setEntry(this);
    }   

    /**
     * Resets the scroll offset to 0 and caches the text for whichever item is selected.
     */
    public void load(String id, MenuNode from)
    {
        menuId = id;
        origin = from;
        setOffset(0);
        updateText(getSelectedIndex());
    }   

    public void refresh(boolean sameMenu)
    {
        setOffset(getFirstVisibleIndex());
        // This entry's up and down lead to the playback menu, and all four of the playback menu's
        // targets lead back here, so focus alternates between the two.
        setTargets(screen.getPlaybackMenu(), screen.getPlaybackMenu(), null, null);

        screen.getPlaybackMenu().setTargets(this, this,
                this, this);

        ServiceEntry info = ServiceLocator.getInstance().getResources()
                .getServiceEntry(menuId);

        screen.getInfoText().setVersionId(info.getPlayer());

        screen.getInfoText().setVersionId(info.getId());

        // The controller's selection follows this entry; showItem is skipped when the same menu is
        // refreshed, so what is shown stays as it was.
        controller.selectItem(getSelectedIndex());

        if (!sameMenu) controller.showItem(getSelectedIndex());
    }   

    public void onActivate()
    {
        if (this.getSelectedIndex() == 1) {
            // origin is compared by reference, so an entry opened from any other node does nothing
            // here.
            if (origin == screen.getListNode()) {
                screen.hide(this);

                screen.getPlaybackMenu().setActive(false);
                screen.getListNode().setActive(false);

                screen.getPlaybackMenu().setTargets(screen.getListNode(), screen.getListNode(), null, null);

                screen.show(new MenuNode[]{
                    screen.getPlaybackMenu(), screen.getListNode()
                }, 0);

                screen.setFocus(screen.getListNode());
            } else if (origin == screen.getSecondaryMenu()) {
                screen.hide(new MenuNode[]{
                    this, screen.getInfoText()
                }, 0);

                screen.getPlaybackMenu().setActive(false);
                screen.getInfoView().setActive(false);
                screen.getSecondaryMenu().setActive(false);

                // Unlike the list branch, the playback menu is pointed at itself before the three
                // nodes are shown again.
                screen.getPlaybackMenu().setTargets(screen.getPlaybackMenu(), screen.getPlaybackMenu(), null, null);

                screen.show(new MenuNode[]{
                    screen.getPlaybackMenu(), screen.getInfoView(), screen.getSecondaryMenu()
                }, 0);

                screen.setFocus(screen.getSecondaryMenu());
            }   
        }   
    }   

    public void onLeave()
    {
        // Only the back item is forwarded to the controller; leaving item 0 does nothing.
        if (this.getSelectedIndex() == 1) {
            controller.activateItem(getSelectedIndex());
        }   
    }   

    public void up()
    {
        // If there are any items above, move up
        if ((hasUpTarget() || this.getSelectedIndex() == getItemCount() - 1) && !BlurayApp.isBusy()) {
            // Being on the last item allows the move even without a target; nothing moves while
            // BlurayApp reports busy.
            screen.moveFocus(upNode, 1);
        }
    }   

    public void down()
    {
        // If there are any items below, move down
        if ((hasDownTarget() || this.getSelectedIndex() == getItemCount() - 1) && !BlurayApp.isBusy()) {
            screen.moveFocus(downNode, 0);
        }
    }   

    public void left()
    {
        // The text is set for the index being moved to before movePrevious runs; from item 1 that
        // is item 0, while leaving item 0 keeps the old text and only sets option 0.
        if (this.getSelectedIndex() == 1) {
            updateText(getSelectedIndex() - 1);
            controller.setOption(1);
            this.movePrevious();
        } else if (this.getSelectedIndex() == 0) {
            controller.setOption(0);
            this.movePrevious();
        } else {
            updateText(getSelectedIndex() - 1);
            this.movePrevious();
        }
    }   

    public void right()
    {
        // From item 1 the text goes back to item 0, from item 0 it is unchanged, and from any
        // other index it takes the next item.
        if (this.getSelectedIndex() == 1) {
            updateText(0);
            controller.setOption(1);
            this.moveNext();
        } else if (this.getSelectedIndex() == 0) {
            controller.setOption(0);
            this.moveNext();
        } else {
            updateText(getSelectedIndex() + 1);
            this.moveNext();
        }
    }   

    public void onDeactivate()
    {
        // Forcing the back item means that deactivation takes the same teardown path as activating
        // it.
        this.setSelected(1);
        this.onActivate();
    }   

    public void onLoad()
    {
        controller.setPosition(this.getSelectedIndex());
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
        // Horizontal keys are handled by left and right themselves and never move to another node.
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
        // Uses the menuId stored by load, so calling this before load looks up a null id.
        text = ServiceLocator.getInstance().getResources().getChapterInfo(menuId)
                .getItem(pos);
    }   
}
