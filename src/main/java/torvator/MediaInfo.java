/*
 * Holds one uiControl's settings as plain mutable fields, each starting at null or 0 until its
 * setter runs.
 */
package torvator;

/**
 * One uiControl of a Live Extras feed: its id, image URL, position, size and alpha.
 */
public class MediaInfo
{
	/**
	 * The control's id, which a MetaRecord's state fields name.
	 */
	private String name;
	private String imageUrl;
	/**
	 * x and y place the control, width and height size it.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	private int alpha;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

	public int getX() { return x; }
	public void setX(int x) { this.x = x; }

	public int getY() { return y; }
	public void setY(int y) { this.y = y; }

	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }

	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }

	/**
	 * Alpha can be set here but has no getter in this class.
	 */
	public void setAlpha(int alpha) { this.alpha = alpha; }
}
