package torvator;

/**
 * The status code that the server answered to a request (100 = OK).
 */
public class Status
{
	private int code;

	/**
	 * Any int is kept as given; only 100 means OK.
	 */
	public Status(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
