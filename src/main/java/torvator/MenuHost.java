package torvator;

/**
 * The list view of a MenuList: titles, playlists or chapters, a page at a time.
 */
public class MenuHost extends ListPanel {
    public void register(MenuList list) {
        // The list becomes the model this panel pages through.
        setModel(list);
    }
}
