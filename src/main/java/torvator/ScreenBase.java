/*
 * A MenuController whose showItem only passes through to the inherited one.
 */
package torvator;

public class ScreenBase extends MenuController
{
	public void showItem(int idx)
	{
		super.showItem(idx);
	}	
}
