package torvator;

/**
 * Base of the Live Lookup views. A menu node drives its view through these hooks; the view's
 * shapes draw on the Screen. Element states are 0 normal, 1 selected and 2 activated.
 */
public class MenuController {
    /** The view's rows or buttons, indexed by item. */
    protected ViewElement[] elements;

    /** Animation over the view, played by the frame scheduler. */
    protected PlayerControl player;

    /** Layout of the view; its first regions are shown while the view has the focus. */
    protected LayoutInfo menuState;

    /** The frame scheduler that steps the view's animations and draws its changes. */
    protected DownloadStateListener eventsManager;

    /** Every shape of the view, elements included: what showItem puts on the screen. */
    protected LayeredRegion[] parts;

    /**
     * Blanks the texts (clear) or fills them for the page of the given item.
     */
    public void update(boolean clear, int index) {
    }

    public void setPosition(int index) {
        // Sets the normal state 0. An index outside the elements is ignored, as in setState.
        setState(index, 0);
    }

    public void selectItem(int index) {
        setState(index, 1);
    }

    public void activateItem(int index) {
        setState(index, 2);
    }

    /**
     * The selection moves from one item to another.
     */
    public void setRange(int from, int to) {
        // The old item goes back to normal before the new one is selected, so both changes show.
        setPosition(from);
        selectItem(to);
    }

    /**
     * A view-specific change, e.g. 0 when the node's items changed.
     */
    public void setOption(int option) {
    }

    /**
     * The node has lost the focus: the focus regions go and every element is normal again.
     */
    public void resetIndex(int index) {
        // The null check runs before every access, so a view without elements skips the loop.
        for (int i = 0; elements != null && i < elements.length; i++) {
            elements[i].setState(0);
        }
        if (menuState != null) {
            // menuState's regions from getVideoStreams are the focus regions; they are shown only
            // while the node has the focus.
            setAll(menuState.getVideoStreams(), false);
        }
    }

    /**
     * The node has taken the focus on the given item.
     */
    public void focusIndex(int index) {
        if (menuState != null) {
            setAll(menuState.getVideoStreams(), true);
        }
        // The focus regions are shown before the item is selected.
        selectItem(index);
    }

    /**
     * Puts the view on the screen.
     */
    public void showItem(int index) {
        // Shows parts only; focusIndex adds the focus regions.
        setAll(parts, true);
    }

    /**
     * Takes the view off the screen.
     */
    public void hideItem(int index) {
        // The focus regions are hidden as well, so a hidden view leaves nothing of itself on the
        // screen.
        setAll(parts, false);
        if (menuState != null) {
            setAll(menuState.getVideoStreams(), false);
        }
    }

    /**
     * Every element goes back to normal before the node selects again.
     */
    public void refresh() {
        // Unlike resetIndex, this leaves the focus regions as they are.
        for (int i = 0; elements != null && i < elements.length; i++) {
            elements[i].setState(0);
        }
    }

    /**
     * Fills the texts again for the given item.
     */
    public void updateLabel(int index) {
        update(false, index);
    }

    /**
     * A node opens over this view.
     */
    public void enter() {
    }

    /**
     * The node over this view has closed.
     */
    public void exit() {
    }

    /**
     * Shows or hides every region of the array; a null array is ignored.
     */
    protected void setAll(LayeredRegion[] regions, boolean active) {
        for (int i = 0; regions != null && i < regions.length; i++) {
            regions[i].setActive(active);
        }
    }

    private void setState(int index, int state) {
        if (elements != null && index >= 0 && index < elements.length) {
            elements[index].setState(state);
        }
    }
}
