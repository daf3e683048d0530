/*
 * An action whose execute only writes a log line through the controller's TorvaTor; its timing
 * comes from ActionBase.
 */
package torvator;

public class DownloadCard extends ActionBase
{
	public DownloadCard(TorvaTorController parent, long id, final long firstFireTime, final long repeatDelay)
	{
		super(parent, id, firstFireTime, repeatDelay);
	}

	public void execute()
	{
		controller.getTorvaTor().bsLog("DownloadCard doing silentAction (do nothing)");
	}
}
