package torvator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The view of an OptionListMenu: its options in rows of columns cells, a page of rows at a time.
 * Activated options are marked; the cell after the last option is the menu's extra item.
 */
public class MenuRegistry extends MenuController {
    int columns;
    private OptionListMenu menu;
    private ArrayList marked = new ArrayList();
    private int firstShown;

    public MenuRegistry(int columns) {
        this.columns = columns;
    }

    public void register(OptionListMenu menu) {
        this.menu = menu;
    }

    static String[] getItems(MenuRegistry registry) {
        String[] options = registry.menu.getOptions();
        // A menu without options shows as an empty list rather than null.
        return options == null ? new String[0] : options;
    }

    /**
     * The marked options in their natural order, as RowWindow searches them.
     */
    static String[] getMarkedItems(MenuRegistry registry) {
        String[] items = (String[]) registry.marked.toArray(new String[registry.marked.size()]);
        // Sorted so RowWindow can search the marks in natural order; marked itself keeps insertion
        // order.
        Arrays.sort(items);
        return items;
    }

    public void update(boolean clear, int index) {
        if (clear) {
            for (int i = 0; i < elements.length; i++) {
                elements[i].setText("");
            }
        } else {
            showRows(index);
        }
    }

    public void setOption(int option) {
        if (option == 0) {
            // Option 0 means the items changed, so the marks are dropped and the page is drawn
            // again.
            marked.clear();
            showRows(menu.getSelectedIndex());
        }
    }

    public void showItem(int index) {
        super.showItem(index);
        showRows(index);
    }

    public void setPosition(int index) {
        showRows(index);
        // The elements hold only the shown page, so the menu index is made relative to the page.
        super.setPosition(index - firstShown);
    }

    public void selectItem(int index) {
        showRows(index);
        super.selectItem(index - firstShown);
    }

    public void activateItem(int index) {
        String[] items = getItems(this);
        // An option is marked only once. An index past the options, such as the extra item, marks
        // nothing.
        if (index < items.length && !marked.contains(items[index])) {
            marked.add(items[index]);
            // Redraws the current page so that the new dot appears.
            showRows(firstShown);
        }
        showRows(index);
        super.activateItem(index - firstShown);
    }

    public void setRange(int from, int to) {
        setPosition(from);
        selectItem(to);
    }

    /**
     * Shows the page of rows that holds the item; a marked cell carries a dot.
     */
    private void showRows(int index) {
        // The page starts at the index rounded down to a multiple of the element count. With 6
        // elements, index 14 gives 12.
        int first = index / elements.length * elements.length;
        if (first != firstShown) {
            firstShown = first;
            // Moving to a new page first sets every element back to normal.
            refresh();
        }
        // Rows of columns cells fill the elements, so row 1 starts at element columns.
        for (int row = 0; row * columns < elements.length; row++) {
            RowWindow window = new RowWindow(this, firstShown + row * columns);
            for (int i = 0; i < columns; i++) {
                String cell = window.getCells()[i];
                // A marked cell gets a bullet before its text.
                elements[row * columns + i].setText(window.getFlags()[i] ? "\u2022 " + cell : cell);
            }
        }
    }
}
