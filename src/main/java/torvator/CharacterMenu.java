package torvator;

/**
 * The view of a MenuEntry: one row that shows the entry's current text.
 */
public class CharacterMenu extends MenuController {
    private MenuEntry entry;

    public void setEntry(MenuEntry entry) {
        this.entry = entry;
    }

    public void update(boolean clear, int index) {
        // Clearing blanks the row; otherwise the entry is read, so setEntry must come first.
        elements[0].setText(clear ? "" : entry.getText());
    }

    public void setPosition(int index) {
        update(false, index);
        elements[0].setState(0);
    }

    public void selectItem(int index) {
        update(false, index);
        elements[0].setState(1);
    }

    public void activateItem(int index) {
        elements[0].setState(2);
    }

    /**
     * The entry has stepped to another text.
     */
    public void setOption(int option) {
        update(false, option);
    }

    public void showItem(int index) {
        // The base shows the row first, and its text is then refreshed.
        super.showItem(index);
        update(false, index);
    }
}
