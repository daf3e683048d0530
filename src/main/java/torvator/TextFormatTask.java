package torvator;

import com.aldavik.dds.services.logging.BDLSLogger;

/**
 * Runs the registered text-formatting callback, then attaches a renderer and moves the lookup to
 * state 4.
 */
public class TextFormatTask extends BaseTask implements Listener
{
	private StopTask nextTask;

	private LiveLookup lookup;

	public TextFormatTask(LiveLookup lookup, StopTask nextTask)
	{
		this.lookup = lookup;
		this.nextTask = nextTask;
	}

	public Object doInBackground() throws Exception
	{
		long startTime = System.currentTimeMillis();
		AppContext.getInstance().getCallback().invoke();
		long elapsedTime = System.currentTimeMillis() - startTime;
		BDLSLogger.getInstance().log("total basic text formatting time:" + elapsedTime);
		return null;
	}

	public void onEvent(Object result)
	{
		lookup.renderer = new ChapterSeeker(
				AppContext.getInstance().getResources().get(lookup.getResourceName()), lookup);
		lookup.setState(4);

		// The next task proceeds only once the lookup reports itself loaded.
		if (lookup.isLoaded())
		{
			nextTask.proceed();
		}
	}

	public void onStart()
	{
		lookup.setState(2);
		CompletionCallback handler = lookup.getPendingHandler();
		if (handler != null)
			handler.onBegin();
	}

	public void onStop()
	{
	}

	public void onDispose()
	{
		super.onDispose();
		// The next task is released along with this one.
		nextTask.release();
	}

}
