package torvator;

/**
 * Shows the title of the film being looked up.
 */
public class FilmInfoScreen extends MenuController {
    protected TextBlock titleText;

    public void update(boolean clear, int index) {
        titleText.setText(clear ? "" : ServiceLocator.getInstance().getSessionState().getTitle());
    }

    public void showItem(int index) {
        super.showItem(index);
        // Refills the title each time the view is shown, after its shapes are made active.
        update(false, index);
    }
}
