package torvator;

import java.util.ArrayList;

/**
 * An update card's layout as ScreenParser reads it: buttons, texts, images, the bitmap font and
 * the progress images.
 */
public class EventRegistry
{
	private ArrayList buttons = new ArrayList();

	private ArrayList texts = new ArrayList();

	private ArrayList images = new ArrayList();

	private PlaylistConfig font;

	private PairBuffer progress;

	/**
	 * Buttons, texts and images keep the order they are added in; a duplicate is kept as another
	 * entry.
	 */
	public void addButton(ButtonItem button)
	{
		buttons.add(button);
	}

	public void addText(TextItem text)
	{
		texts.add(text);
	}

	public void addImage(ImageLocation image)
	{
		images.add(image);
	}

	/**
	 * A later call replaces the earlier font; null is stored as given.
	 */
	public void setFont(PlaylistConfig font)
	{
		this.font = font;
	}

	public void setProgress(PairBuffer progress)
	{
		this.progress = progress;
	}
}
