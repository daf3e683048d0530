/*
 * Holds a string array; compareTo always returns 0, so all items compare equal.
 */
package torvator;

public class StringArrayItem implements Comparable
{
	private String[] values;

	public int compareTo(Object that)
	{
		return 0;
	}	

	public String[] getValues()
	{
		return values;
	}
}
