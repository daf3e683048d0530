package torvator;

import java.util.TimerTask;

/**
 * Timer task that ends a Connector's download when its timeout expires.
 */
class TimeoutTask2 extends TimerTask
{
	private final Connector connector;

	TimeoutTask2(Connector connector)
	{
		this.connector = connector;
	}

	public void run()
	{
		// Runs on the Timer's thread, not on the download's thread.
		Connector.fireTimeout(connector);
	}
}
