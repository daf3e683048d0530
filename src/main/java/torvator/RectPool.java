/*
 * Keeps a growable array of Bounds objects and overwrites them in place, so add allocates nothing
 * until the array grows. clear only resets the count. An object returned by get is overwritten by
 * a later add after clear.
 */
package torvator;

class RectPool
{
	private int count = 0;
	private Bounds[] items;

	RectPool()
	{
		items = new Bounds[20];
		for (int i = 0; i < items.length; i++)
			items[i] = new Bounds(0, 0, 0, 0);
	}

	public void add(int x, int y, int width, int height)
	{
		ensureCapacity(count + 1);
		Bounds rect = items[count];
		rect.x = x;
		rect.y = y;
		rect.width = width;
		rect.height = height;
		count++;
	}

	public void clear()
	{
		count = 0;
	}

	public Bounds get(int i)
	{
		if (i < 0 || i >= size()) throw new IndexOutOfBoundsException();

		return items[i];
	}

	public int size()
	{
		return count;
	}

	public boolean isEmpty()
	{
		return count == 0;
	}

	private void ensureCapacity(int size)
	{
		// Grows whenever length is not above size, to size + 5; with 20 slots, the 20th add grows
		// the array to 25.
		if (items.length > size) return;

		Bounds[] newItems = new Bounds[size + 5];
		System.arraycopy(items, 0, newItems, 0, items.length);

		for (int i = items.length; i < newItems.length; i++)
			newItems[i] = new Bounds(0, 0, 0, 0);

		items = newItems;
	}

}
