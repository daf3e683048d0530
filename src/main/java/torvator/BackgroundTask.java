package torvator;

/**
 * Work that runs on a worker thread of AppContext's task handler. complete receives the end
 * state (0 pending, 1 done, 2 cancelled, 3 error), the result of runTask and its failure.
 */
public interface BackgroundTask
{
	int getOrder();

	Object runTask() throws Throwable;

	void complete(int state, Object result, Throwable failure);

	void cancel();

	/**
	 * The body of a BackgroundWorker: runs the task and hands its outcome to the task handler.
	 */
	static void execute(BackgroundTask task)
	{
		Object result = null;
		Throwable failure = null;
		// Starts as done (1); only a thrown Throwable turns it into error (3), with result left
		// null.
		int state = 1;
		try
		{
			result = task.runTask();
		}
		catch (Throwable t)
		{
			failure = t;
			state = 3;
		}
		// Reached on success and on failure alike, so the handler always hears of the task.
		AppContext.getInstance().getHandler().finish(task, state, result, failure);
	}
}
