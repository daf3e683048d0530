package torvator;

/**
 * Disc info for the bootloader package; ports are fixed and isEnabled is always false.
 */
public class BootstrapDiscInfo extends LiveServicesBase
{
	/**
	 * Default constructor
	 */
	public BootstrapDiscInfo()
	{
		super(null);
	}

	protected String getAppCode()
	{
		return "88889";
	}

	/**
	 * Returns the serialized Disc or Volumeidentifier.
	 * 
	 * @return serialized Disc or Volume Id as String
	 */
	public String getDiscOrVolumeId()
	{
		// Computed once and cached in discId.
		if (discId != null) { return discId; }

		if (getProps().getVolumeId().length() == 0)
		{
			discId = getDiscId();
		}
		else
		{
			discId = getProps().getVolumeId();
		}

		// modify uuid to bootloader
		int uuidLength = discId.length();
		// Ids of 28 characters or more get their first 4 characters replaced by the prefix.
		if (uuidLength >= 28)
		{
			discId = new StringBuffer().append("4321").append(discId.substring("4321".length())).toString();
		}
		else
		{
			// Shorter ids are prefixed and zero-padded: a 20-character id gets 4 prefix chars, 8
			// zeros, then the id, 32 in all.
			discId = new StringBuffer().append("4321")
					.append("00000000000000000000000000000000".substring(4 + uuidLength)).append(discId).toString();
		}
		
		return discId;
	}

	/**
	 * Returns the configured primary port used for communication with the java compliant disc.
	 * 
	 * @return port number as integer
	 */
	public int getPortPrimary()
	{
		return 1892;
	}

	/**
	 * Returns the configured secondary port used for communication with the java compliant disc.
	 * 
	 * @return port number as integer
	 */
	public int getPortSecondary()
	{
		return 1894;
	}
	
	/**
	 * Returns always false
	 */
	public boolean isEnabled()
	{
		return false;
	}
}
