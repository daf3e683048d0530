/*
 * Cycles a TextElement through a list of lines using timed events on the lookup. start schedules
 * the first tick; each tick advances the index, starts an AnimatedBar built over this scroller,
 * and schedules the next tick. stop cancels both the bar and the pending event. setLines stops any
 * running cycle and shows the first line.
 */
package torvator;

/**
 * A UI element that rotates a collection of texts.
 * <p>
 * After starting, the first advance happens after 7.5 seconds; each further
 * line is then held for 5 seconds.
 */public class TextScroller implements Ticker
{
	private LiveLookup lookup;

	private int scrollOffset;

	private String[] lines;

	private int lineIndex;

	private boolean active;

	private TextElement textView;

	private AnimatedBar ticker;

	public TextScroller(LiveLookup lookup, DownloadStateListener scheduler, TextElement textView)
	{
		this.lookup = lookup;
		this.textView = textView;
		scrollOffset = 20;
		ticker = new AnimatedBar(scheduler, this);
		setLines(null);
	}

	public void start()
	{
		active = true;
		lookup.scheduleEvent(7500L, this);
	}

	public void stop()
	{
		ticker.cancel();
		lookup.cancelEvent(this);
		active = false;
	}

	public void tick()
	{
		// A single line never advances, and no next tick is scheduled, so the cycle ends.
		if (lines.length > 1)
		{
			// Wraps around: with 3 lines, index 2 returns to 0.
			lineIndex = (lineIndex + 1) % lines.length;
			ticker.start();
			lookup.scheduleEvent(5000L, this);
		}
	}

	public void setLines(String[] lines)
	{
		// The cycle is not restarted here; start must be called again.
		if (active) stop();

		this.lines = lines;
		// Null or empty input becomes one empty line, so lines[0] is always valid.
		if (lines == null || lines.length == 0) this.lines = new String[] { "" };
		lineIndex = 0;
		textView.setText(this.lines[0]);
	}

	static String[] getLines(TextScroller scroller)
	{
		return scroller.lines;
	}

	static int getLineIndex(TextScroller scroller)
	{
		return scroller.lineIndex;
	}

	static TextElement getTextView(TextScroller scroller)
	{
		return scroller.textView;
	}

	static int getScrollOffset(TextScroller scroller)
	{
		return scroller.scrollOffset;
	}

}
