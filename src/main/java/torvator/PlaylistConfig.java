package torvator;

/**
 * The bitmap font of an update card: image uri (name), glyph widths (primary ids), characters
 * (label), advances (secondary ids), kerning (description) and the width of a space (index).
 */
public class PlaylistConfig
{
	private String imageUri;

	/**
	 * The strings are held as given, with no parsing or checks.
	 */
	private String widths;

	private String characters;

	private String advances;

	private String kerning;

	private int spaceWidth;

	public void setImageUri(String imageUri)
	{
		this.imageUri = imageUri;
	}

	public void setWidths(String widths)
	{
		this.widths = widths;
	}

	public void setCharacters(String characters)
	{
		this.characters = characters;
	}

	public void setAdvances(String advances)
	{
		this.advances = advances;
	}

	public void setKerning(String kerning)
	{
		this.kerning = kerning;
	}

	public void setSpaceWidth(int spaceWidth)
	{
		this.spaceWidth = spaceWidth;
	}
}
