package torvator;

/**
 * Tells the update server how an update ended: posts it to stats.xml and returns the status that
 * the server answers.
 */
public class StatsReporter
{
	private TorvaTorController owner;

	private boolean success;

	private String info;

	public StatsReporter(TorvaTorController owner, boolean success, String info)
	{
		this.owner = owner;
		this.success = success;
		this.info = info;
	}

	/**
	 * Sends revertCount and vfsUpdate as they stand on the controller when this is called.
	 */
	public Status report() throws Exception
	{
		ResourceInfo reply = new ResourceInfo(owner);
		owner.send("stats.xml", new StringBuffer().append("<stats success=\"").append(success)
				.append("\" info=\"").append(info).append("\" versionId=\"")
				.append(owner.getDiscInfo().getVersionId()).append("\" reverts=\"")
				.append(owner.revertCount).append("\" vfsUpdate=\"").append(owner.vfsUpdate)
				.append("\"/>").toString(), reply);
		// The status code is the id that reply parsed from the server's answer.
		return new Status(reply.getId());
	}
}
