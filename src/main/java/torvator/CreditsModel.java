package torvator;

/**
 * A paged list of items followed by Back, as CreditsScreen and PageNavigationScreen show it. The
 * page is that of the selected item; Back keeps the page of the item before it. Until items are
 * given the page count is unknown.
 */
public class CreditsModel {
    private String title = "";
    private String[] items = new String[0];
    private boolean loaded;
    private PageLayout layout;
    private int selectedIndex;
    private int page;

    public CreditsModel(int rowsPerPage) {
        layout = new PageLayout(rowsPerPage);
    }

    public void setItems(String title, String[] items) {
        this.title = title;
        this.items = items;
        // The layout counts only the items, not Back.
        layout.setItemCount(items.length);
        loaded = true;
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Back's index is items.length, so selecting it keeps the page of the item selected
        // before.
        if (index < items.length) {
            page = layout.pageOf(index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String[] getItems() {
        return items;
    }

    /**
     * The items and Back.
     */
    public int getItemCount() {
        return items.length + 1;
    }

    public String getTitle() {
        return title;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        // At least one page, even with no items.
        return Math.max(1, layout.pageCount());
    }

    public boolean hasUnknownPageCount() {
        return !loaded;
    }

    public boolean isFirstPage() {
        return page == 0;
    }

    public boolean isLastPage() {
        // Never the last page before items are given, so an unknown count does not claim an end.
        return loaded && page == getPageCount() - 1;
    }
}
