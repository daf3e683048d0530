/*
 * A menu panel for one screen, identified by screenId, that switches between a control overlay and
 * an idle layout and between scaled and full video, following session services. showItem and
 * updateLabel both apply the view mode, then show controlGroup and hide idleGroup when controls
 * are visible, or the reverse when they are not. enter dims every element and both menu-state
 * items to 20% alpha, and exit restores them to 100%. Element slots are fixed by index: 0 to 2 are
 * toggled together, 1 also carries the view label, 3 and 4 are placed from menu state, and 5 and 6
 * follow the view mode.
 */
package torvator;

public class ScreenPanel extends MenuController {
    protected SeekTarget topBar;
    protected SeekTarget bottomBar;
    protected SpriteImage[] itemsArray;
    protected Highlight highlight;
    protected Shape[] controlGroup;
    protected Shape[] idleGroup;
    protected LayeredRegion[] shapes;
    protected ImageLayout[] buttons;
    protected ImageLayout trailingButton;
    protected ImageLayout leadingButton;
    protected ImageLayout previewButton;
    private int screenId;

    public ScreenPanel(int screenId) {
        this.screenId = screenId;
    }

    public void selectScreenItem(int i) {
        // A disabled item leaves the preview image and the highlight unchanged.
        if (ServiceLocator.getInstance().getSessionState().isItemEnabled(screenId, i)) {
            previewButton.setImage(itemsArray[i]);
            highlight.setValue(ServiceLocator.getInstance().getSessionState().getItemValue(screenId, i));
        }
    }

    public void showItem(int i) {
        super.showItem(i);
        applyViewMode();
        if (ServiceLocator.getInstance().getSessionServices().isControlsVisible()) {
            setAll(controlGroup, true);
            setAll(idleGroup, false);
            updateInfo();
        } else {
            setAll(controlGroup, false);
            setAll(idleGroup, true);
        }
    }

    public void updateInfo() {
        // Pushes the player range's end out by the menu state's index; for example, start 10, end
        // 50 and index 3 give a range of 10 to 53.
        int offset = menuState.getIndex();
        player.setRange(player.getStart(), player.getEnd() + offset);
        setButtonsEnabled(false);
        // Only vertical positions change: each element keeps its left edge and takes its y from a
        // different menu-state value.
        elements[3].setPosition(elements[3].getLeft(), menuState.getY());
        elements[4].setPosition(elements[4].getLeft(), menuState.getLevel());
        leadingButton.setPosition(leadingButton.getLeft(), menuState.getCount());
        trailingButton.setPosition(trailingButton.getLeft(), menuState.getX());
    }

    public void applyViewMode() {
        // Scaled video hides elements 5 and 6, shows the first extra button if there is one and
        // shows the background image. Unscaled video reverses each of those steps and releases the
        // background.
        if (ServiceLocator.getInstance().getSessionServices().isVideoScaled()) {
            ((ViewElement) elements[1]).setText("Max Screen View");
            elements[5].setActive(false);
            elements[6].setActive(false);
            if (buttons != null) {
                buttons[0].setActive(true);
            }
            BackgroundControl.showBackgroundImage();
        } else {
            ((ViewElement) elements[1]).setText("Mini Screen View");
            elements[5].setActive(true);
            elements[6].setActive(true);
            if (buttons != null) {
                buttons[0].setActive(false);
            }
            BackgroundControl.releaseBackground();
        }
    }

    public void hideOverlay() {
        // Cancels the top bar's event, disables buttons 0 to 2, shows controlGroup and hides
        // idleGroup. showOverlay mirrors this and cancels the bottom bar instead.
        eventsManager.cancel(topBar);
        setButtonsEnabled(false);
        setAll(controlGroup, true);
        setAll(idleGroup, false);
    }

    public void showOverlay() {
        setAll(controlGroup, false);
        eventsManager.cancel(bottomBar);
        setButtonsEnabled(true);
        setAll(idleGroup, true);
    }

    public void hideItem(int i) {
        super.hideItem(i);
        // Hiding an item also hides the shapes layer.
        setActive(false);
    }

    public void refresh() {
        super.refresh();
        // After a refresh the shapes, controlGroup and idleGroup are all hidden, until showItem or
        // updateLabel sets the groups again.
        setActive(false);
        setAll(controlGroup, false);
        setAll(idleGroup, false);
    }

    public void setActive(boolean active) {
        setAll(shapes, active);
    }

    private void setButtonsEnabled(boolean enabled) {
        elements[0].setActive(enabled);
        elements[1].setActive(enabled);
        elements[2].setActive(enabled);
    }

    public void updateLabel(int i) {
        super.updateLabel(i);
        applyViewMode();
        if (ServiceLocator.getInstance().getSessionServices().isControlsVisible()) {
            setAll(controlGroup, true);
            setAll(idleGroup, false);
            updateInfo();
        } else {
            setAll(controlGroup, false);
            setAll(idleGroup, true);
        }
        // This last step is the only difference from showItem: the shapes layer follows the
        // scaled-video flag.
        setActive(ServiceLocator.getInstance().getSessionServices().isVideoScaled());
    }

    public void enter() {
        super.enter();
        for (int i = 0; i < elements.length; i++) {
            elements[i].setAlpha(20);
        }
        menuState.getFirstItem().setAlpha(20);
        menuState.getSecondItem().setAlpha(20);
        if (ServiceLocator.getInstance().getSessionServices().isControlsVisible()) {
            // controlGroup is dimmed only while controls are visible; otherwise its alpha stays as
            // it was.
            setShapesAlpha(controlGroup, 20);
        }
    }

    public void exit() {
        super.exit();
        for (int i = 0; i < elements.length; i++) {
            elements[i].setAlpha(100);
        }
        menuState.getFirstItem().setAlpha(100);
        menuState.getSecondItem().setAlpha(100);
        if (ServiceLocator.getInstance().getSessionServices().isControlsVisible()) {
            setShapesAlpha(controlGroup, 100);
        }
    }

    private void setShapesAlpha(LayeredRegion[] regions, int alpha) {
        // A null array is skipped.
        if (regions != null) {
            for (LayeredRegion region : regions) {
                region.setAlpha(alpha);
            }
        }
    }
}
