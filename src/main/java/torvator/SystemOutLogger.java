/*
 * A load callback that prints each message to standard output and flushes on finish.
 */
package torvator;

public class SystemOutLogger implements LoadCallback
{
	public void showMessage(String msg)
	{
		System.out.println(msg);
	}

	public void finish()
	{
		System.out.flush();
	}
}
