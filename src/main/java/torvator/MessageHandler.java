package torvator;

/**
 * Receives the call that a DispatchMessage carries.
 */
public interface MessageHandler
{
	/**
	 * An InterruptedException from the handler propagates to its caller.
	 */
	void handleMessage(int type, Object param, Throwable exception) throws InterruptedException;
}
