package torvator;

/**
 * Static error and trace reporting to an ErrorListener; a message is passed on when its level is
 * at most the report level (400 is the most detailed, where XmlParser also records its input).
 */
public class ErrorReporter
{
	private static ErrorListener listener = new ConsoleLogger();
	/**
	 * With this default of 300, a message at level 400 is dropped.
	 */
	private static int level = 300;

	public static int getLevel()
	{
		return level;
	}

	public static int getLogLevel()
	{
		return getLevel();
	}

	public static void report(String message, int messageLevel)
	{
		if (messageLevel <= level)
		{
			listener.onWarning(message, messageLevel);
		}
	}

	public static void log(String message, int messageLevel)
	{
		report(message, messageLevel);
	}

	/**
	 * Throwables skip the level check and always reach the listener.
	 */
	public static void report(Throwable t, int errorCode)
	{
		listener.onThrowableWithCode(t, errorCode);
	}

	public static void logException(Exception e)
	{
		listener.onException(e, true);
	}
}
