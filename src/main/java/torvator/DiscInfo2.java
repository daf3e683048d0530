package torvator;

/**
 * One file of an update reply: its URL (title), size in bytes (id), place in the work directory
 * (path), whether it is the BUMF (ready) or the BUSF (active), and whether it is a zip to unpack
 * (hidden).
 */
public class DiscInfo2
{
	private String title;

	private String id;

	private String path;

	private boolean ready;

	private boolean active;

	private boolean hidden;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public boolean isReady()
	{
		return ready;
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}
}
