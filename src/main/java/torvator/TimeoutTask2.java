package torvator;

import java.util.TimerTask;

/**
 * Timer task that ends a Connector's download when its timeout expires.
 */
class TimeoutTask2 extends TimerTask
{
	private final Connector fd;

	TimeoutTask2(Connector fd)
	{
		this.fd = fd;
	}

	public void run()
	{
		Connector.fireTimeout(fd);
	}
}
