/*
 * Shows a paged list of labels from a MenuList model across a fixed number of element slots, with
 * left and right arrow cells that hint at other pages. A PageLayout maps model indexes to pages,
 * and most methods first reset its item count from the model so a change in the list's length is
 * picked up. Slots are chosen by modulo itemCount, so index i lands in slot i % itemCount.
 * setModel must run before any method that uses the layout, and it sizes the layout from itemCount
 * as it stands at that moment.
 */
package torvator;

public class ListPanel extends MenuController {
    protected int itemCount;
    protected Indicator leftCell;
    protected Indicator rightCell;
    private MenuList model;
    private PageLayout pageLayout;

    public void setModel(MenuList model) {
        this.model = model;
        // The page layout is made with the model, so every hook can use it from the start.
        pageLayout = new PageLayout(itemCount);
    }

    public void setPosition(int i) {
        // setPosition, selectItem and activateItem differ only in the state they give the slot: 0,
        // 1 or 2. For example, with 5 slots, index 7 sets slot 2.
        elements[i % itemCount].setState(0);
    }

    public void selectItem(int i) {
        elements[i % itemCount].setState(1);
    }

    public void activateItem(int i) {
        elements[i % itemCount].setState(2);
    }

    public void focusIndex(int i) {
        pageLayout.setItemCount(model.getItemCount());
        updateCells();
        super.focusIndex(i);
        player.setProgress(0);
    }

    public void update(boolean clear, int i) {
        if (clear) {
            if (elements != null) {
                for (int idx = 0; idx < elements.length; idx++) {
                    elements[idx].setText("");
                }
            }
        } else {
            // The labels are filled for the model's count as it is now, focused or not.
            pageLayout.setItemCount(model.getItemCount());
            refreshItems(i);
        }
    }

    public void setRange(int from, int to) {
        setPosition(from);
        // The from slot is reset first. Only a move to another page animates an arrow and redraws
        // the labels; within one page only the slot states change.
        if (!pageLayout.samePage(from, to)) {
            animateMove(from, to);
            refreshItems(to);
        }
        selectItem(to);
    }

    public void setOption(int i) {
        switch (i) {
            case 0:
                pageLayout.setItemCount(model.getItemCount());
                refreshItems(model.getSelectedIndex());
                updateCells();
                break;
            default:
                break;
        }
    }

    private void refreshItems(int i) {
        // Fills the slots from the page that holds i and resets every slot's state to 0. Slots
        // past that page's items are blanked, so a last page of 2 items shown in 5 slots leaves
        // slots 2 to 4 empty.
        int[] items = pageLayout.itemsOnPage(pageLayout.pageOf(i));
        String[] labels = model.getLabels();
        for (int idx = 0; idx < itemCount; idx++) {
            elements[idx].setState(0);
            if (idx < items.length) {
                elements[idx].setText(labels[items[idx]]);
            } else {
                elements[idx].setText("");
            }
        }
    }

    // Dims the page arrows when there is no page in that direction.
    private void updateCells() {
        if (pageLayout.pageCount() == 1) {
            leftCell.setAlpha(50);
            rightCell.setAlpha(50);
        } else if (pageLayout.pageOf(model.getSelectedIndex()) == 0) {
            leftCell.setAlpha(50);
            rightCell.setAlpha(100);
        } else if (pageLayout.pageOf(model.getSelectedIndex()) == pageLayout.pageCount() - 1) {
            leftCell.setAlpha(100);
            rightCell.setAlpha(50);
        } else {
            leftCell.setAlpha(100);
            rightCell.setAlpha(100);
        }
    }

    private void animateMove(int from, int to) {
        // Wrapping from the first item to the last animates the left arrow, and wrapping from the
        // last to the first animates the right arrow. Otherwise a backward move animates left and
        // a forward move animates right.
        if (from == 0 && to == model.getItemCount() - 1) {
            leftCell.animate(1);
        } else if (from == model.getItemCount() - 1 && to == 0) {
            rightCell.animate(1);
        } else if (from > to) {
            leftCell.animate(1);
        } else {
            rightCell.animate(1);
        }
        // Flushes pending events and waits 150 ms before both arrows go back to state 0, so the
        // animated state stays up for that long.
        eventsManager.flush();
        Screen.sleep(150L);
        leftCell.animate(0);
        rightCell.animate(0);
    }
}
