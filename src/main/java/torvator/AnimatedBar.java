package torvator;

/**
 * Animation that cross-fades the scroller's text to its current line.
 */
class AnimatedBar extends AnimatedItem {
    int step;
    private TextScroller owner;

    AnimatedBar(DownloadStateListener queue, TextScroller owner) {
        // One frame per step of the scroll offset, fading over half of it each way.
        super(queue, TextScroller.getScrollOffset(owner) + 1);
        this.owner = owner;
        step = 200 / TextScroller.getScrollOffset(owner);
    }

    public void onEnter() {}

    public void onExit() {
        // On exit the final line is forced in and shown at full alpha, even if the animation was
        // cut short.
        if (!TextScroller.getTextView(owner).getText().equals(TextScroller.getLines(owner)[TextScroller.getLineIndex(owner)])) {
            TextScroller.getTextView(owner).setText(TextScroller.getLines(owner)[TextScroller.getLineIndex(owner)]);
        }
        TextScroller.getTextView(owner).setAlpha(100);
    }

    // Fades the text out during the first half, swaps it at the midpoint, then fades it back in.
    public void setProgress(int progress) {
        // With a scroll offset of 20, half is 10; at step 10 the alpha goes 100, 90 down to 0 and
        // back.
        int half = TextScroller.getScrollOffset(owner) / 2;
        if (progress == half) {
            TextScroller.getTextView(owner).setAlpha(0);
            TextScroller.getTextView(owner).setText(TextScroller.getLines(owner)[TextScroller.getLineIndex(owner)]);
        } else if (progress < half) {
            TextScroller.getTextView(owner).setAlpha(100 - progress * step);
        } else {
            TextScroller.getTextView(owner).setAlpha((progress - half) * step);
        }
    }
}
