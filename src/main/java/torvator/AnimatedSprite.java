/*
 * Shows one picture at a time from a set of frames, each with its own offset, size and z-order,
 * starting at frame 0. setProgress switches frames only when the index changes, and it keeps the
 * sprite's base position so only the per-frame offset moves.
 */
package torvator;

public class AnimatedSprite extends ImageLayout implements ScreenElement
{
	private Picture[] frames;
	private int[] xOffsets;
	private int[] yOffsets;
	private int[] widths;
	private int[] heights;
	private int[] zOrders;
	private int currentFrame;

	public AnimatedSprite(LookupListener parent, Picture[] frames, int[] xOffsets, int[] yOffsets,
		int[] widths, int[] heights, int[] zOrders)
	{
		super(parent, xOffsets[0], yOffsets[0], widths[0], heights[0], zOrders[0]);
		this.frames = frames;
		this.xOffsets = xOffsets;
		this.yOffsets = yOffsets;
		this.widths = widths;
		this.heights = heights;
		this.zOrders = zOrders;
		setImage(frames[0]);
	}

	public void setProgress(int progress)
	{
		if (currentFrame == progress) return;

		showFrame(progress);
	}

	/**
	 * Also overwrites every frame's z-order, so later frame switches keep this value.
	 */
	public void setZOrder(int zOrder)
	{
		int len = zOrders.length;
		for (int i = 0; i < len; i++)
			zOrders[i] = zOrder;
		super.setZOrder(zOrder);
	}

	private void showFrame(int frame)
	{
		// keep the base position while switching to the new frame's offsets
		int baseX = getLeft() - xOffsets[currentFrame];
		int baseY = getTop() - yOffsets[currentFrame];
		currentFrame = frame;
		setImage(frames[frame]);
		// Example: a left edge of 110 with a current offset of 10 gives a base of 100, so a frame
		// with offset 25 is placed at 125.
		setCrop(baseX + xOffsets[frame], baseY + yOffsets[frame], widths[frame], heights[frame]);
		super.setZOrder(zOrders[frame]);
	}
	
}
