/*
 * Holds one extras entry: a content descriptor, six image URLs and a starred flag. The URLs cover
 * three states (normal, selected, activated), each in a plain and a starred form. Four coordinate
 * arrays give the position and size of each icon, and the index constants select an entry in them.
 * All fields except the arrays are final, and the getters return stored values without computing
 * anything.
 */
package com.aldavik.dds.services.liveextras;

public class LiveExtrasItem
{
    // indices into the arrays below
    public static final int NORMAL = 0;
    public static final int SELECT = 1;
    public static final int ACTIVE = 2;
    public static final int NORMAL_STARRED = 3;
    public static final int SELECT_STARRED = 4;
    public static final int ACTIVE_STARRED = 5;

    private final String contentDescriptor;

    private final String normalURL;
    private final String selectedURL;
    private final String activatedURL;

    private final String normalStarredURL;
    private final String selectedStarredURL;
    private final String activatedStarredURL;

    /**
     * Only stored and returned; no method here uses it to choose between plain and starred URLs.
     */
    private final boolean starred;

    // Coordinate values listed in the order the icons appear in the above values
    private int[] xCoords;
    private int[] yCoords;
    private int[] widths;
    private int[] heights;

    public LiveExtrasItem(String contentDescriptor_, String normalURL_, String selectedURL_,
        String activatedURL_, String normalStarredURL_, String selectedStarredURL_,
        String activatedStarredURL_, boolean starred_, 
        int x[], int y[], int w[], int h[])
    {
        contentDescriptor = contentDescriptor_;

        normalURL = normalURL_;
        selectedURL = selectedURL_;
        activatedURL = activatedURL_;

        normalStarredURL = normalStarredURL_;
        selectedStarredURL = selectedStarredURL_;
        activatedStarredURL = activatedStarredURL_;

        starred = starred_;

        // The arrays are kept by reference, not copied, so later changes the caller makes to them
        // show through the getters.
        xCoords = x;
        yCoords = y;
        widths = w;
        heights = h;
    }

    public String getNormalURL()
    {
        return normalURL;
    }

    public String getSelectedURL()
    {
        return selectedURL;
    }

    public String getActivatedURL()
    {
        return activatedURL;
    }

    public String getNormalStarredURL()
    {
        return normalStarredURL;
    }

    public String getSelectedStarredURL()
    {
        return selectedStarredURL;
    }

    public String getActivatedStarredURL()
    {
        return activatedStarredURL;
    }

    public boolean isStarred()
    {
        return starred;
    }

    public String getContentDescriptor()
    {
        return contentDescriptor;
    }
    
    public int getX(final int index)
    {
        // The index should be one of the six constants. An array shorter than the index throws
        // ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
        return xCoords[index];
    }
    
    public int getY(final int index)
    {
        return yCoords[index];
    }
    
    public int getWidth(final int index)
    {
        return widths[index];
    }
    
    public int getHeight(final int index)
    {
        return heights[index];
    }
}
