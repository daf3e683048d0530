package torvator;

import com.aldavik.dds.services.logging.BDLSLogger;

/**
 * Runs the registered text-formatting callback, then attaches a renderer and moves the screen to
 * state 4.
 */
public class TextFormatTask extends BaseTask implements Listener
{
	private StopTask nextTask;

	private LiveLookup screen;

	public TextFormatTask(LiveLookup screen, StopTask nextTask)
	{
		this.screen = screen;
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
		screen.renderer = new ChapterSeeker(
				AppContext.getInstance().getResources().get(screen.getResourceName()), screen);
		screen.setState(4);

		// The next task proceeds only once the screen reports itself loaded.
		if (screen.isLoaded())
		{
			nextTask.proceed();
		}
	}

	public void onStart()
	{
		screen.setState(2);
		CompletionCallback handler = screen.getPendingHandler();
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
