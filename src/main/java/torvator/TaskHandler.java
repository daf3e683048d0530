package torvator;

import java.util.Vector;

/**
 * AppContext's task runner: each added task runs on its own BackgroundWorker, and its outcome
 * reaches its complete unless the task was removed before it finished.
 */
public class TaskHandler
{
	private Vector tasks = new Vector();

	public void add(BackgroundTask task)
	{
		tasks.addElement(task);
		new BackgroundWorker(task).start();
	}

	public void remove(BackgroundTask task)
	{
		// cancel runs only for a task still listed, so a finished one is not cancelled.
		if (tasks.removeElement(task))
		{
			task.cancel();
		}
	}

	void finish(BackgroundTask task, int state, Object result, Throwable failure)
	{
		// Only a task still listed completes, so one removed first never hears its outcome.
		if (tasks.removeElement(task))
		{
			task.complete(state, result, failure);
		}
	}
}
