package torvator;

import java.util.ArrayList;

/**
 * A button of an update card: its name and its images.
 */
public class ButtonItem
{
	private String name;

	private ArrayList images = new ArrayList();

	public void setName(String name)
	{
		this.name = name;
	}

	public void addImage(ImageLocation image)
	{
		// Images keep the order they were added in; duplicates are kept.
		images.add(image);
	}
}
