/*
 * Holds the placement values and regions of one view and serves them through LayoutInfo, with no
 * setters. The stream getters present the focus regions and each of the two items as region
 * arrays.
 */
package torvator;

/**
 * The layout of a view: the values that ScreenPanel places its parts by, its first and second
 * items, and the regions shown while the view has the focus.
 */
public class PanelLayout implements LayoutInfo {
    private int index;
    private int count;
    private int x;
    private int y;
    private int level;
    private ImageLayout firstItem;
    private ImageLayout secondItem;
    private LayeredRegion[] focusRegions;

    public PanelLayout(int index, int count, int x, int y, int level, ImageLayout firstItem,
            ImageLayout secondItem, LayeredRegion[] focusRegions) {
        this.index = index;
        this.count = count;
        this.x = x;
        this.y = y;
        this.level = level;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.focusRegions = focusRegions;
    }

    public ImageLayout getFirstItem() {
        return firstItem;
    }

    public ImageLayout getSecondItem() {
        return secondItem;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the array passed to the constructor itself, so a caller's change to it shows here.
     */
    public LayeredRegion[] getVideoStreams() {
        return focusRegions;
    }

    /**
     * Builds a fresh one-element array on each call, holding the first item even when it is null.
     */
    public LayeredRegion[] getAudioStreams() {
        return new LayeredRegion[] { firstItem };
    }

    /**
     * Likewise wraps the second item.
     */
    public LayeredRegion[] getSubtitleStreams() {
        return new LayeredRegion[] { secondItem };
    }
}
