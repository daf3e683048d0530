package torvator;

/**
 * The bitmap font of an update card: image uri (name), glyph widths (primary ids), characters
 * (label), advances (secondary ids), kerning (description) and the width of a space (index).
 */
public class PlaylistConfig
{
	private String name;

	private String primaryIds;

	private String label;

	private String secondaryIds;

	private String description;

	private int index;

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPrimaryIds(String primaryIds)
	{
		this.primaryIds = primaryIds;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setSecondaryIds(String secondaryIds)
	{
		this.secondaryIds = secondaryIds;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}
}
