package torvator;

/**
 * The view of a ContentSelector: its images in rotation, its version id, and its version tags
 * one after the other.
 */
public class PlaybackHost extends MenuController {
    protected ScreenRotator rotator;
    protected TextElement versionText;
    protected TextScroller tagsScroller;
    private ContentSelector selector;
    private boolean shown;

    public void register(ContentSelector selector) {
        this.selector = selector;
    }

    /**
     * Blanks the texts, or takes the images, id and tags from the selector.
     */
    public void update(boolean clear, int index) {
        // Clearing blanks only the texts; the rotator keeps its images.
        if (clear) {
            versionText.setText("");
            tagsScroller.setLines(null);
        } else {
            // Each part goes through setOption, so the rotations restart only while the view is
            // shown.
            setOption(0);
            setOption(1);
            setOption(2);
        }
    }

    /**
     * 0: the images changed, 1: the version id, 2: the version tags.
     */
    public void setOption(int option) {
        switch (option) {
        case 0:
            rotator.setItems(selector.getResources());
            // Before the first showItem, new images wait for showItem to start them.
            if (shown) {
                rotator.start();
            }
            break;
        case 1:
            versionText.setText(selector.getVersionId());
            break;
        case 2:
            tagsScroller.setLines(selector.getVersionTags());
            if (shown) {
                tagsScroller.start();
            }
            break;
        default:
            break;
        }
    }

    public void showItem(int index) {
        super.showItem(index);
        // The rotations are started once however often the view is shown.
        if (!shown) {
            shown = true;
            rotator.start();
            tagsScroller.start();
        }
    }

    public void hideItem(int index) {
        // Reset first, so the next showItem starts the rotations again.
        shown = false;
        rotator.stop();
        tagsScroller.stop();
        super.hideItem(index);
    }
}
