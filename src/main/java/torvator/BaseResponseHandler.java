package torvator;

/**
 * Base of the XML response handlers: keeps the name of the element being read and the id, type
 * and text of the response's statusCode element.
 */
public abstract class BaseResponseHandler implements Handler
{
	protected String currentElement;

	private int id;
	private String type;
	private String content = "";

	public void startElement(String name) throws Exception
	{
		currentElement = name;
	}

	public void setAttribute(String name, String value) throws Exception
	{
		// Attributes of other elements are ignored; an id that is not a decimal integer makes
		// parseInt throw NumberFormatException.
		if (currentElement.equals("statusCode"))
		{
			if (name.equals("id"))
			{
				id = Integer.parseInt(value);
			}
			else if (name.equals("type"))
			{
				type = value;
			}
		}
	}

	public void characters(String text) throws Exception
	{
		if (currentElement.equals("statusCode"))
		{
			// Replaces rather than appends: only the last text given inside statusCode is kept.
			content = text;
		}
	}

	public void endElement(String name)
	{
	}

	public int getId()
	{
		return id;
	}

	public String getType()
	{
		return type;
	}

	public String getContent()
	{
		return content;
	}
}
