/*
 * Takes one row of a MenuRegistry's items, source.columns wide and starting at position, and flags
 * each cell whose item appears in the registry's marked items. Cells past the end of the items are
 * empty strings.
 */
package torvator;

import java.util.Arrays;

class RowWindow
{
    String cells[];
    boolean[] flags;
    private final MenuRegistry source;

    RowWindow(MenuRegistry source, int position)
    {
        this.source = source;
        cells = new String[this.source.columns];
        flags = new boolean[this.source.columns];
        for (int i = 0; i < source.columns;
            i++) {
            if (position + i < MenuRegistry.getItems(source).length) {
                cells[i] = MenuRegistry.getItems(source)[position + i];
                // Arrays.binarySearch gives a defined answer only when the marked items are
                // sorted.
                flags[i] = Arrays.binarySearch(MenuRegistry.getMarkedItems(source),
                    cells[i]) >= 0;
            } else {
                // With 5 items, position 4 and 3 columns, the cells are item 4, "" and "", and the
                // flags are its marked state, true and false.
                cells[i] = "";
                // only the first cell past the end is flagged
                flags[i] = (position + i ==
                    MenuRegistry.getItems(source).length);
            }   
        }   
    }   

    String[] getCells()
    {
        return cells;
    }   

    boolean[] getFlags()
    {
        return flags;
    }   

    boolean hasNoFlags() {
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                return false;
            }   
        }   
        return true;
    }   

    boolean containsCell(String cell) {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i].equals(cell)) {
                return true;
            }   
        }   
        return false;
    }   
}
