/*
 * Maps item indices to fixed-size pages for a given item count, using integer division by
 * pageSize. setItemCount must be called before the lookups.
 */
package torvator;

public class PageLayout
{
	protected int itemCount;

	protected int pageSize;

	public PageLayout(int pageSize)
	{
		this.pageSize = pageSize;
	}

	public void setItemCount(int itemCount)
	{
		this.itemCount = itemCount;
	}

	public boolean samePage(int index1, int index2)
	{
		return pageOf(index1) == pageOf(index2);
	}

	public int[] itemsOnPage(int page)
	{
		// With pageSize 4 and 10 items, page 2 holds 8 and 9. With 8 items, page 2 passes this
		// check and returns an empty array.
		if (page > itemCount / pageSize || page < 0)
			return new int[0];
		int startIndex = page * pageSize;
		int pageLength = (page == itemCount / pageSize) ? itemCount - pageSize * page : pageSize;

		int[] indices = new int[pageLength];
		for (int i = 0; i < indices.length; i++)
			indices[i] = startIndex + i;
		return indices;
	}

	public int pageOf(int idx)
	{
		// Out-of-range indices give -1, so samePage treats any two of them as matching.
		if (idx < 0 || idx >= itemCount) return -1;
		return idx / pageSize;
	}

	public int pageCount()
	{
		return itemCount / pageSize + (itemCount % pageSize == 0 ? 0 : 1);
	}

}
