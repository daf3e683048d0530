package torvator;

public class ContentCard extends NetworkLoader
{
	public ContentCard(Callback parent)
	{
		super(parent);
		// This loader reports into a DiscInfo listener.
		listener = new DiscInfo();
	}
}
