package torvator;

/**
 * Base of a disc's live-services identity: the player's properties (volume id), the disc id,
 * and the update mode that the bluray.update.mode property sets ("0" when it is not set).
 */
public abstract class LiveServicesBase implements TitleMetadata
{
	protected String discId;

	private SystemInfo props;

	public LiveServicesBase(SystemInfo props)
	{
		// A null props falls back to a new SystemInfo, so getProps never returns null.
		this.props = props == null ? new SystemInfo() : props;
	}

	protected SystemInfo getProps()
	{
		return props;
	}

	public String getDiscId()
	{
		return OrgIdSource.getDiscId();
	}

	public String getUpdateMode()
	{
		return System.getProperty("bluray.update.mode", "0");
	}
}
