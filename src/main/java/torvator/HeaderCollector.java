package torvator;

import java.util.ArrayList;

/**
 * Collects the text of every host element of a permission request file, in file order.
 */
public class HeaderCollector extends BaseResponseHandler
{
	private ArrayList hosts = new ArrayList();

	public void characters(String text) throws Exception
	{
		super.characters(text);
		// Every characters call inside a host element adds its text as a separate entry.
		if (currentElement.equals("host"))
		{
			hosts.add(text);
		}
	}

	public ArrayList getHosts()
	{
		return hosts;
	}
}
