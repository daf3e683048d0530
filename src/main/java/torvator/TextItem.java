package torvator;

/**
 * A named text of an update card and its position.
 */
public class TextItem
{
	private String name;

	/**
	 * Coordinates are stored as given, with no range check.
	 */
	private int x;

	private int y;

	public void setName(String name)
	{
		this.name = name;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}
}
