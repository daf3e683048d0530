package torvator;

import java.util.TimerTask;

/**
 * The action of an update card. The user's Enter runs onEnterPressed for the chosen state (the
 * focused button); when the card's timer fires first, after firstFireTime and then every
 * repeatDelay if that is above 0, the silent action execute runs instead.
 */
public abstract class ActionBase extends TimerTask
{
	protected TorvaTorController controller;

	protected long id;

	protected long firstFireTime;

	protected long repeatDelay;

	/**
	 * The chosen button's state, which onEnterPressed acts on; 0 until setState is called.
	 */
	private int state;

	public ActionBase(TorvaTorController controller, long id, long firstFireTime, long repeatDelay)
	{
		this.controller = controller;
		this.id = id;
		this.firstFireTime = firstFireTime;
		this.repeatDelay = repeatDelay;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void onEnterPressed()
	{
	}

	public abstract void execute();

	/**
	 * Timer thread entry: a timed fire always runs execute, never onEnterPressed.
	 */
	public void run()
	{
		execute();
	}
}
