/*
 * Paging screen for credits. It labels up to four elements, shows the session title and a page
 * label taken from the credits model, and sets filmButton and actorButton to alpha 50 or 100.
 * filmButton is dimmed on the model's first page and actorButton on its last. setOption drives the
 * button flashes and dimming by type number. setModel must be called before focusIndex, setRange,
 * setOption or update(false, ...), because they all read the model.
 */
package torvator;

public class PageNavigationScreen extends MenuController {

	/**
	 * update fills element i with entry i, so it relies on the menu having at most four elements.
	 */
	private static final String[] LABELS = { "Film Info", "Actor Info",
		"Crew Info", "Back" };
	
	private CreditsModel model;

	protected FadeElement filmButton;

	protected FadeElement actorButton;

	protected TextElement crewButton;

	protected TextElement pageLabel;

	protected TextBlock titleText;

	public void setModel(CreditsModel model) {
		this.model = model;
	}

	public void focusIndex(int pos) {
		super.focusIndex(pos);
		filmButton.setAlpha(50);
		// actorButton stays bright only while there is a later page. player is hidden with alpha 0
		// whenever focus moves.
		if (!model.isLastPage()) {
			actorButton.setAlpha(100);
		} else {
			actorButton.setAlpha(50);
		}
		player.setAlpha(0);
	}

	public void update(boolean clear, int index) {
		if (clear) {			
			// empty
			crewButton.setText("");
			pageLabel.setText("");
			titleText.setText("");

			// The labels and title are blanked even when the menu has no elements.
			if (elements != null) {
				for (int i = 0; i < elements.length; i++) {
					((ViewElement) elements[i]).setText("");
				}
			}

		} else {
			
			// fill
			if (elements != null) {
				for (int i = 0; i < elements.length; i++) {
					((ViewElement) elements[i]).setText(LABELS[i]);
				}
			}

			// The title comes from the session state, not from the model that supplies the page
			// label.
			titleText.setText(ServiceLocator.getInstance().getSessionState().getTitle());
			updatePageLabel();
		}

	}

	/**
	 * Returns every element to state 0 and restores the buttons, page label and player to full
	 * alpha 100.
	 */
	public void resetIndex(int pos) {

		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				elements[i].setState(0);
			}
		}
		setAll(menuState.getVideoStreams(), false);

		filmButton.setAlpha(100);
		actorButton.setAlpha(100);
		crewButton.setAlpha(100);
		pageLabel.setAlpha(100);
		player.setAlpha(100);
	}

	/**
	 * Type 0 dims the four controls and 1 restores them. Types 2 and 3 show filmButton or
	 * actorButton in state 1 for about 150 ms, then refresh the page label and dim that button on
	 * the first or last page. Type 4 rewrites only the page label. Any other value does nothing.
	 */
	public void setOption(int type) {
		switch (type) {
		case 0:
			crewButton.setAlpha(50);
			pageLabel.setAlpha(50);
			filmButton.setAlpha(50);
			actorButton.setAlpha(50);
			break;
			
		case 1:
			crewButton.setAlpha(100);
			pageLabel.setAlpha(100);
			filmButton.setAlpha(100);
			actorButton.setAlpha(100);
			break;
			
		case 2:
			filmButton.setState(1);
			// The events manager is flushed before the pause and the button returns to state 0
			// only after it.
			eventsManager.flush();
			Screen.sleep(150);
			filmButton.setState(0);
			updatePageLabel();
			if (model.isFirstPage()) {
				filmButton.setAlpha(50);
			} else {
				filmButton.setAlpha(100);
			}
			actorButton.setAlpha(100);
			break;
			
		case 3:
			actorButton.setState(1);
			eventsManager.flush();
			Screen.sleep(150);
			actorButton.setState(0);
			updatePageLabel();
			if (model.isLastPage()) {
				actorButton.setAlpha(50);
			} else {
				actorButton.setAlpha(100);
			}
			filmButton.setAlpha(100);
			break;
		case 4:
			// Unlike updatePageLabel, this always shows a total: page 0 of 3 gives "Page\n1/3",
			// even while the count is unknown.
			pageLabel.setText("Page\n" + (model.getPage() + 1)
					+ "/" + model.getPageCount());

			break;
		}
	}

	public void setRange(int from, int to) {
		setPosition(from);
		// The page label and buttons are refreshed only when the selection does not move to the last
		// item.
		if (to != model.getItemCount() - 1) {
			updatePageLabel();
			filmButton.setAlpha(50);
			// An unknown page count keeps actorButton bright. Otherwise it is bright only with two
			// or more pages; a single page gives alpha 50.
			if (model.hasUnknownPageCount()) {
				actorButton.setAlpha(100);
			} else {
				if (model.getPageCount() > 1) {
					actorButton.setAlpha(100);
				} else {
					actorButton.setAlpha(50);
				}
			}
		}
		selectItem(to);
	}

	private void updatePageLabel() {
		// crewButton carries the model's title, not the page number.
		crewButton.setText(model.getTitle());
		// The model's page index is zero-based, so page 0 is shown as 1.
		int pageNumber = model.getPage() + 1;
		// While the page count is unknown no page total is shown, e.g. "Page\n2" rather than
		// "Page\n2/5".
		if (model.hasUnknownPageCount()) {
			pageLabel.setText("Page\n" + pageNumber);
		} else {
			pageLabel.setText("Page\n" + pageNumber + "/" + model.getPageCount());
		}
	}
}
