/*
 * A button menu that lists titles, playlists or chapters for the session's view mode (0, 1 or 2)
 * and drives a controller panel and the screen's info text. loadLabels fetches the label array for
 * the current mode, and refresh, reloadList and rebuildList reload that array, reset the item
 * count and push position, selection and options to the controller. onSelect reloads the whole
 * list when the view mode has changed, and otherwise only reselects. Activating an item calls
 * increment on its service entry, hides this menu and the playback menu, and hands a name to the
 * title loader.
 */
package torvator;

public class MenuList extends ButtonMenu {
    private int mode;
    private String[] labels;

    public MenuList(LiveLookup lookup, MenuHost host) {
        super(lookup, 0, host);
        host.register(this);
        mode = 0;
    }

    public void refresh(boolean quiet) {
        loadLabels();
        setItemCount(labels.length);
        // The first refresh only sets the initialized flag. Later refreshes copy
        // getFirstVisibleIndex into firstVisible before it is shown.
        if (initialized) {
            firstVisible = getFirstVisibleIndex();
        } else {
            initialized = true;
        }
        setTargets(screen.getPlaybackMenu(), screen.getSecondaryMenu(), null, null);
        // onSelect ignores its argument, so the 4 has no effect; the call either reloads on a mode
        // change or reselects the current index.
        onSelect(4);
        if (!quiet) {
            controller.showItem(firstVisible);
        }
    }

    public void onEnter() {
        controller.updateLabel(getSelectedIndex());
        controller.setPosition(getSelectedIndex());
    }

    public void onSelect(int index) {
        int newMode = ServiceLocator.getInstance().getSessionServices().getViewMode();
        // A changed view mode reloads everything, which also moves focus to item 0. An unchanged
        // mode only marks the selected item again.
        if (mode != newMode) {
            mode = newMode;
            reloadList();
        } else {
            controller.selectItem(getSelectedIndex());
        }
    }

    public void right() {
        moveNext();
        updateTitle();
    }

    public void left() {
        movePrevious();
        updateTitle();
    }

    public void onDeactivate() {
        PlaybackMenu menu = screen.getPlaybackMenu();
        // Moves the playback menu's selection to its last item and activates that menu.
        menu.setSelected(menu.getItemCount() - 1);
        menu.onActivate();
    }

    public void updateTitle() {
        String[] titles = ServiceLocator.getInstance().getResources().getTitleNames(owner.getLanguage());
        // In title mode, a missing title list or one whose first name is "dummy" counts as empty
        // and clears the info text.
        if (mode == 0 && (titles == null || titles[0].equals("dummy"))) {
            screen.getInfoText().setResource(null);
            showEmpty();
        } else {
            // The entry is looked up by the selected label, and the chapter info by the entry's
            // label. The version id is first set to the player and then replaced: chapter mode
            // shows only the entry id, while title and playlist modes show the id and the chapter
            // label on two lines.
            ServiceEntry entry = ServiceLocator.getInstance().getResources().getServiceEntry(labels[getSelectedIndex()]);
            if (entry != null) {
                ChapterInfo chapter = ServiceLocator.getInstance().getResources().getChapterInfo(entry.getLabel());
                screen.getInfoText().setVersionId(entry.getPlayer());
                if (mode != 0 && mode != 1) {
                    screen.getInfoText().setVersionId(entry.getId());
                } else {
                    screen.getInfoText().setVersionId(new StringBuffer().append(entry.getId()).append("\n").append(chapter.getLabel()).toString());
                }
            }
        }
    }

    public void showEmpty() {
        screen.getInfoText().setVersionId("");
        screen.getInfoText().setVersionTags(new String[]{""});
    }

    public void onLoad() {
        controller.setPosition(getSelectedIndex());
    }

    public String[] getLabels() {
        return labels;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Order matters here. Labels and count are refreshed, the controller is given the old selected
     * index, focus then moves to 0 and item 0 is selected, and options 0 and 1 are sent last.
     */
    public void reloadList() {
        loadLabels();
        setItemCount(labels.length);
        controller.setPosition(getSelectedIndex());
        setFocus(0);
        controller.selectItem(0);
        updateTitle();
        controller.setOption(0);
        controller.setOption(1);
    }

    public void rebuildList() {
        MenuNode current = screen.getFocused();
        // Title mode rebuilds in place when this menu is not focused and labels are already
        // loaded, updating the title only while active. Otherwise it falls back to a full
        // reloadList. Playlist and chapter modes only resend options 0 and 1.
        if (mode == 0) {
            if (current != this && labels != null && labels.length != 0) {
                loadLabels();
                setItemCount(labels.length);
                controller.setPosition(getSelectedIndex());
                setFocus(0);
                // Unlike reloadList, an in-place rebuild gives the controller position 0 instead
                // of selecting item 0.
                controller.setPosition(0);
                if (isActive()) {
                    updateTitle();
                }
                controller.setOption(0);
                controller.setOption(1);
            } else {
                reloadList();
            }
        } else {
            controller.setOption(0);
            controller.setOption(1);
        }
    }

    public void loadLabels() {
        // An unknown mode leaves labels as they were.
        switch (mode) {
            case 0:
                labels = ServiceLocator.getInstance().getResources().getTitleNames(owner.getLanguage());
                break;
            case 1:
                labels = ServiceLocator.getInstance().getResources().getPlaylistNames();
                break;
            case 2:
                labels = ServiceLocator.getInstance().getResources().getChapterNames();
                break;
            default:
                break;
        }
    }

    public void onActivate() {
        ServiceEntry entry = ServiceLocator.getInstance().getResources().getServiceEntry(labels[getSelectedIndex()]);
        if (entry != null) {
            entry.increment();
            // Chapter mode loads the entry's title, while title and playlist modes load its
            // label.
            if (mode != 0 && mode != 1) {
                screen.hide(new MenuNode[]{this, screen.getPlaybackMenu()}, 0);
                screen.getTitleLoader().load(entry.getTitle(), this);
                screen.setFocus(screen.getTitleLoader());
            } else {
                // In title mode, a missing or "dummy" title list stops the load, although the
                // entry's increment has already run.
                String[] titles = ServiceLocator.getInstance().getResources().getTitleNames(owner.getLanguage());
                if (mode != 0 || titles != null && !titles[0].equals("dummy")) {
                    screen.hide(new MenuNode[]{this, screen.getPlaybackMenu()}, 0);
                    screen.getTitleLoader().load(entry.getLabel(), this);
                    screen.setFocus(screen.getTitleLoader());
                }
            }
        }
    }

    /**
     * Up and down report targets 0 and 1, while left and right always report none.
     */
    protected boolean hasUpTarget() {
        return getTarget(0) != null;
    }

    protected boolean hasDownTarget() {
        return getTarget(1) != null;
    }

    protected boolean hasLeftTarget() {
        return false;
    }

    protected boolean hasRightTarget() {
        return false;
    }

    public void onLeave() {
        String[] titles = ServiceLocator.getInstance().getResources().getTitleNames(owner.getLanguage());
        // Activates the selected item unless it is index 0 while the title list is missing or
        // starts with "dummy". This check runs in every mode.
        if (getSelectedIndex() != 0 || titles != null && !titles[0].equals("dummy")) {
            controller.activateItem(getSelectedIndex());
        }
    }
}
