package torvator;

import java.util.ArrayList;

/**
 * The progress images of an update card, in order.
 */
public class PairBuffer
{
	/**
	 * Kept in the order add() is called, duplicates included.
	 */
	private ArrayList images = new ArrayList();

	public void add(ImageLocation image)
	{
		images.add(image);
	}
}
