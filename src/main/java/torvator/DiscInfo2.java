package torvator;

/**
 * One file of an update reply: its URL, size in bytes, place in the work directory (path),
 * whether it is the BUMF or the BUSF, and whether it is a zip to unpack.
 */
public class DiscInfo2
{
	private String url;

	/**
	 * Kept as the text given; no parsing or check happens here.
	 */
	private String size;

	private String path;

	/**
	 * bumf and busf are separate flags; nothing here keeps both from being set.
	 */
	private boolean bumf;

	private boolean busf;

	private boolean zip;

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getSize()
	{
		return size;
	}

	public void setSize(String size)
	{
		this.size = size;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public boolean isBumf()
	{
		return bumf;
	}

	public void setBumf(boolean bumf)
	{
		this.bumf = bumf;
	}

	public boolean isBusf()
	{
		return busf;
	}

	public void setBusf(boolean busf)
	{
		this.busf = busf;
	}

	public boolean isZip()
	{
		return zip;
	}

	public void setZip(boolean zip)
	{
		this.zip = zip;
	}
}
