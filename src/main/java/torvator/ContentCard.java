package torvator;

public class ContentCard extends NetworkLoader
{
	public ContentCard(Callback callback)
	{
		super(callback);
		// Its requests carry the disc's identity headers.
		headers = new DiscInfo();
	}
}
