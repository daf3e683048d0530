package torvator;

/**
 * LayoutInfo provides access to data required when laying out a ScreenPanel.
 */
public interface LayoutInfo extends TitleSource
{
    /**
     * Gets the current ImageLayout on the first item menu node.
     *
     * @return the current ImageLayout.
     */
    ImageLayout getFirstItem();

    /**
     * Gets the current ImageLayout on the second item menu node.
     *
     * @return the current ImageLayout.
     */
    ImageLayout getSecondItem();

    /**
     * Gets the current index.
     *
     * @return the current index.
     * 
     */
    int getIndex();

    /**
     * Gets the number of items in the menu.
     *
     * @return the number of items in the menu.
     * 
     */
    int getCount();

    /**
     * Gets the x position.
     */
    int getX();

    /**
     * Gets the y position.
     */
    int getY();

    /**
     * The level in the hierarchy.
     */
    int getLevel();
}
