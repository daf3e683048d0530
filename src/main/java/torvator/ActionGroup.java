/*
 * Runs a set of child actions, each at its own offset, as one entry of the scheduler that calls
 * onProgress. start cancels any earlier run, clears every child's started flag, zeroes the clock
 * and registers the group. Each onProgress call then starts the children whose offset the clock
 * has reached. cancel acts only while the group is registered, and it drives every child through
 * start and cancel before unregistering.
 */
package torvator;

import java.util.ArrayList;

public class ActionGroup implements SeekTarget
{
	private DownloadStateListener scheduler;
	private int time;
	/**
	 * Holds ScheduledAction entries in insertion order; the list is raw, so every read casts.
	 */
	private ArrayList children;
	private boolean complete;

	public ActionGroup(DownloadStateListener scheduler)
	{
		this.scheduler = scheduler;
		time = 0;
		children = new ArrayList();
		complete = false;
	}

	public void addChild(SeekTarget action, int position)
	{
		children.add(new ScheduledAction(action, position));
		updateComplete();
	}

	public void start()
	{
		cancel();
		resetChildren();
		time = 0;
		onStart();
		scheduler.addEntry(this);
	}

	public void cancel()
	{
		if (!scheduler.hasEntry(this)) return;

		// run through all children; if not active, start and stop.
		finishChildren();
		scheduler.removeEntry(this);
		onStop();
	}

	/**
	 * On the first call time is 0, so children at offset 0 run at time 0 and the clock then
	 * becomes 1. A later call with elapsedTime 40 raises it to 41.
	 */
	public void onProgress(int elapsedTime, int totalTime)
	{
		if (time > 0)
			time += elapsedTime;
		int len = children.size();
		for (int i = 0; i < len; i++)
			runChild(time, (ScheduledAction) children.get(i));

		time++;
	}

	/**
	 * With no children this returns true.
	 */
	public boolean isActive()
	{
		int len = children.size();
		for (int i = 0; i < len; i++)
		{
			ScheduledAction child = (ScheduledAction) children.get(i);
			if (!child.started || !child.action.isActive())
				return false;
		}
		return true;
	}

	public boolean isComplete()
	{
		return complete;
	}

	public void onStart()
	{
	}

	public void onStop()
	{
	}

	private void runChild(int elapsedTime, ScheduledAction entry)
	{
		if (entry.started) return;

		// Each child starts at most once per run. With offset 100 it is skipped at time 41, then
		// started at time 141 and given a progress of 41.
		if (elapsedTime - entry.offset >= 0 && !entry.started)
		{
			entry.started = true;
			entry.action.start();
			entry.action.onProgress(elapsedTime - entry.offset, 0);
			if (entry.action.isActive())
			{
				entry.action.cancel();
			}
		}
	}

	private void finishChildren()
	{
		int len = children.size();
		for (int i = 0; i < len; i++)
		{
			ScheduledAction entry = (ScheduledAction) children.get(i);
			if (!entry.started)
			{
				entry.started = true;
				entry.action.start();
			}
			entry.action.cancel();
		}
	}

	private void resetChildren()
	{
		int len = children.size();
		for (int i = 0; i < len; i++)
		{
			ScheduledAction entry = (ScheduledAction) children.get(i);
			entry.started = false;
		}
	}

	/**
	 * Set when any child reports complete. It is recomputed only by addChild, not as children
	 * later finish.
	 */
	private void updateComplete()
	{
		complete = false;
		int len = children.size();
		for (int i = 0; i < len; i++)
		{
			ScheduledAction entry = (ScheduledAction) children.get(i);
			if (entry.action.isComplete())
			{
				complete = true;
				break;
			}
		}
	}

}
