/*
 * Cycles a set of images through a cross-fade renderer every 5000 ms, using the lookup's event
 * scheduler. start schedules the first tick. Each tick advances the index with wraparound, sets
 * the next image, shows the view and schedules itself again, but only when there is more than one
 * image. setItems stops a running rotation, falls back to the default image for null or empty
 * input and shows the first image at once, so start must be called again afterwards.
 */
package torvator;

public class ScreenRotator implements Ticker {
    private LiveLookup lookup;
    private SpriteImage defaultItem;
    private SpriteImage[] items;
    private int index;
    private PlayerControl view;
    private boolean running;
    private CrossFadeRenderer presenter;

    public ScreenRotator(LiveLookup lookup, PlayerControl view, CrossFadeRenderer presenter,
            SpriteImage defaultItem) {
        this.lookup = lookup;
        this.view = view;
        this.presenter = presenter;
        this.defaultItem = defaultItem;
        setItems(null);
    }

    public void start() {
        running = true;
        lookup.scheduleEvent(5000L, this);
    }

    public void stop() {
        view.hide();
        lookup.cancelEvent(this);
        running = false;
    }

    public void tick() {
        if (items.length > 1) {
            index = (index + 1) % items.length;
            presenter.setNextImage(items[index]);
            view.show();
            lookup.scheduleEvent(5000L, this);
        }
    }

    public void setItems(SpriteImage[] images) {
        if (running) {
            stop();
        }
        this.items = images;
        if (images == null || images.length == 0) {
            this.items = new SpriteImage[]{defaultItem};
        }
        index = 0;
        presenter.setCurrentImage(this.items[0]);
    }

    static CrossFadeRenderer getPresenter(ScreenRotator rotator) {
        return rotator.presenter;
    }
}
