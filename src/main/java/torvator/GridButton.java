package torvator;

/**
 * One button of the overlay's grid: a row of the grid makes one ScreenPanel.
 */
public interface GridButton {
    /**
     * The button's text. Its picture, if any, comes from getImage.
     */
    String getLabel();

    /**
     * The path of the button's picture, or "".
     */
    String getImage();
}
