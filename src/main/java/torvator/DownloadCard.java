package torvator;

public class DownloadCard extends ActionBase
{
	public DownloadCard(Context parent, long id, final long firstFireTime, final long repeatDelay)
	{
		super(parent, id, firstFireTime, repeatDelay);
	}

	/**
	 * Deliberately does nothing beyond logging.
	 */
	public void execute()
	{
		owner.getLogger().bsLog("DownloadCard doing silentAction (do nothing)");
	}
}
