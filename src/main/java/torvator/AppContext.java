package torvator;

import java.util.Hashtable;

/**
 * Application-wide state: the background task handler, the text-formatting callback and the
 * shared resources by name.
 */
public class AppContext
{
	private static AppContext instance;

	private TaskHandler handler = new TaskHandler();

	private Callback callback;

	private Hashtable resources = new Hashtable();

	/**
	 * Created on the first call; synchronized so two threads cannot each create an instance.
	 */
	public static synchronized AppContext getInstance()
	{
		if (instance == null)
		{
			instance = new AppContext();
		}
		return instance;
	}

	public TaskHandler getHandler()
	{
		return handler;
	}

	public Callback getCallback()
	{
		return callback;
	}

	public void setCallback(Callback callback)
	{
		this.callback = callback;
	}

	/**
	 * The live table itself, so every caller sees the others' changes.
	 */
	public Hashtable getResources()
	{
		return resources;
	}
}
