/*
 * Drives a paged credits menu. All model items but the last fill rowsPerPage reusable rows, and
 * the last item always uses the extra row at elements[rowsPerPage]. setRange handles selection
 * moves: it clears the old row, refills the rows with a short arrow flash when the two indices lie
 * on different pages, refreshes the page label and highlights the new row. setOption applies
 * header dimming and page-button feedback by numeric id. update either blanks all text or refills
 * labels, rows and the page label.
 */
package torvator;

public class CreditsScreen extends MenuController
{
	/**
	 * update(false) reads LABELS[i] for each element, so there must be at most five elements.
	 */
	private static final String[] LABELS = { "", "", "", "", "Back" };

	private CreditsModel model;

	private int currentPage;

	protected int rowsPerPage;

	protected FadeElement progressBar;

	protected FadeElement pageBar;

	protected FadeElement leftFocus;

	protected FadeElement rightFocus;

	protected TextElement titleText;

	protected TextElement pageText;

	protected TextBlock creditsText;

	public void setModel(CreditsModel model)
	{
		this.model = model;
	}

	public void focusIndex(int idx)
	{
		super.focusIndex(idx);
		// The page is the index divided by rowsPerPage; with 4 rows, index 6 is on page 1.
		currentPage = idx / rowsPerPage;
		progressBar.setAlpha(50);
		if (!model.isLastPage())
			pageBar.setAlpha(100);
		else
			pageBar.setAlpha(50);
		if (model.getItems().length <= 4)
		{
			leftFocus.setVisible(false);
			rightFocus.setVisible(false);
		}
		player.setAlpha(0);
	}

	public void resetIndex(int idx)
	{
		if (elements != null)
		{
			for (int i = 0; i < elements.length; i++)
				elements[i].setState(0);
		}
		setAll(menuState.getVideoStreams(), false);
		progressBar.setAlpha(100);
		pageBar.setAlpha(100);
		titleText.setAlpha(100);
		pageText.setAlpha(100);
		player.setAlpha(100);
	}

	public void update(boolean clear, int idx)
	{
		if (clear)
		{
			titleText.setText("");
			pageText.setText("");
			creditsText.setText("");
			if (elements != null)
			{
				for (int i = 0; i < elements.length; i++)
					elements[i].setText("");
			}
		}
		else
		{
			if (elements != null)
			{
				for (int i = 0; i < elements.length; i++)
					elements[i].setText(LABELS[i]);
			}
			creditsText.setText("Credits List");
			populateItems(idx);
			updatePageLabel();
		}
	}

	/**
	 * An index maps to its row by index % rowsPerPage, and the model's last index maps to the
	 * extra row. State 0 clears the row, selectItem sets 1 and activateItem sets 2.
	 */
	public void setPosition(int idx)
	{
		if (idx != model.getItemCount() - 1)
			elements[idx % rowsPerPage].setState(0);
		else
			elements[rowsPerPage].setState(0);
	}

	public void selectItem(int idx)
	{
		if (idx != model.getItemCount() - 1)
			elements[idx % rowsPerPage].setState(1);
		else
			elements[rowsPerPage].setState(1);
	}

	public void activateItem(int idx)
	{
		if (idx != model.getItemCount() - 1)
			elements[idx % rowsPerPage].setState(2);
		else
			elements[rowsPerPage].setState(2);
	}

	/**
	 * Ids 0 and 1 dim or restore the header. Ids 2 and 3 flash progressBar or pageBar for 150 ms,
	 * then dim it on the first or last page. Id 4 rewrites the page label with the count. Other
	 * ids do nothing.
	 */
	public void setOption(int id)
	{
		switch (id)
		{
			case 0:
				titleText.setAlpha(50);
				pageText.setAlpha(50);
				progressBar.setAlpha(50);
				this.pageBar.setAlpha(50);
				break;
			case 1:
				titleText.setAlpha(100);
				pageText.setAlpha(100);
				progressBar.setAlpha(100);
				this.pageBar.setAlpha(100);
				break;
			case 2:
				progressBar.setState(1);
				eventsManager.flush();
				Screen.sleep(150L);
				progressBar.setState(0);
				updatePageLabel();
				if (model.isFirstPage())
					progressBar.setAlpha(50);
				else
					progressBar.setAlpha(100);
				this.pageBar.setAlpha(100);
				break;
			case 3:
				this.pageBar.setState(1);
				eventsManager.flush();
				Screen.sleep(150L);
				this.pageBar.setState(0);
				updatePageLabel();
				if (model.isLastPage())
					this.pageBar.setAlpha(50);
				else
					this.pageBar.setAlpha(100);
				progressBar.setAlpha(100);
				break;
			case 4:
				pageText.setText("Page\n" + (model.getPage() + 1) + "/" + model.getPageCount());
				break;
		}
	}

	public void setRange(int oldSelection, int newSelection)
	{
		setPosition(oldSelection);
		if (oldSelection == model.getItemCount() - 1)
		{
			// When leaving the last row, rows are refilled only if the model's selected index lies
			// on another page. The page loaded depends only on newSelection.
			if (currentPage != model.getSelectedIndex() / rowsPerPage)
				changePage(model.getItemCount() - 2, newSelection);
		}
		else if (!isSamePage(oldSelection, newSelection))
		{
			// A lower new index flashes leftFocus and a higher one flashes rightFocus, for 150 ms,
			// before the rows are refilled.
			if (oldSelection > newSelection)
				leftFocus.setState(1);
			else
				rightFocus.setState(1);
			eventsManager.flush();
			Screen.sleep(150L);
			leftFocus.setState(0);
			rightFocus.setState(0);
			changePage(oldSelection, newSelection);
		}
		if (newSelection != model.getItemCount() - 1)
		{
			updatePageLabel();
			progressBar.setAlpha(50);
			// pageBar stays at full alpha while the page count is unknown or greater than one.
			if (model.hasUnknownPageCount())
				this.pageBar.setAlpha(100);
			else if (model.getPageCount() > 1)
				this.pageBar.setAlpha(100);
			else
				this.pageBar.setAlpha(50);
		}
		selectItem(newSelection);
	}

	private void changePage(int oldIndex, int newIndex)
	{
		populateItems(newIndex);
		currentPage = newIndex / rowsPerPage;
	}

	private boolean isSamePage(int index1, int index2)
	{
		// The last index belongs to no page and matches any page, so moving to or from it never
		// changes the page here.
		if (index1 == model.getItemCount() - 1 || index2 == model.getItemCount() - 1)
			return true;

		if (index1 / rowsPerPage == index2 / rowsPerPage)
			return true;

		return false;
	}

	private void populateItems(int menuIndex)
	{
		int[] indexes = getPageItems(menuIndex);
		for (int i = 0; i < rowsPerPage; i++)
		{
			// Rows beyond the page's length are hidden, so a short final page shows only its own
			// items.
			if (i >= indexes.length)
				elements[i].setVisible(false);
			else
				elements[i].setVisible(true);
		}
		String[] textItems = model.getItems();
		for (int i = 0; i < indexes.length; i++)
			elements[i].setText(textItems[indexes[i]]);
	}

	private int[] getPageItems(int menuIndex)
	{
		// Example with 4 rows and 11 items: menuIndex 9 starts at 8, and 8+4 exceeds 10, so the
		// page holds 8 and 9. Index 10 is never listed.
		int pageStartIndex = menuIndex / rowsPerPage * rowsPerPage;
		int pageLength = rowsPerPage;
		if (pageStartIndex + pageLength > (model.getItemCount() - 1))
			pageLength = (model.getItemCount() - 1) - pageStartIndex;
		int[] indexes = new int[pageLength];
		for (int i = 0; i < indexes.length; i++)
			indexes[i] = pageStartIndex + i;
		return indexes;
	}

	private void updatePageLabel()
	{
		titleText.setText(model.getTitle());
		int pageNumber = model.getPage() + 1;
		// Gives "Page\n3" when the count is unknown, otherwise "Page\n3/7".
		if (model.hasUnknownPageCount())
			pageText.setText("Page\n" + pageNumber);
		else
			pageText.setText("Page\n" + pageNumber + "/" + model.getPageCount());
	}
}
