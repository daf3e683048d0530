// Stand-in for the Blu-ray player's BD-J platform class org.bluray.net.BDLocator (stubs/: the platform stand-in).
package org.bluray.net;

import javax.tv.locator.Locator;

/**
 * Names a disc's title and playlist; -1 leaves a part out.
 */
public class BDLocator implements Locator {
    private final String disc;
    private final int titleNumber;
    private final int playListId;

    public BDLocator(String disc, int titleNumber, int playListId) {
        this.disc = disc;
        this.titleNumber = titleNumber;
        this.playListId = playListId;
    }

    public int getTitleNumber() {
        return titleNumber;
    }

    public String toExternalForm() {
        StringBuffer sb = new StringBuffer("bd://");
        if (disc != null) {
            sb.append(disc).append('.');
        }
        if (titleNumber >= 0) {
            sb.append(Integer.toHexString(titleNumber));
        }
        if (playListId >= 0) {
            String id = "0000" + playListId;
            sb.append(".PLAYLIST:").append(id.substring(id.length() - 5));
        }
        return sb.toString();
    }

    public String toString() {
        return toExternalForm();
    }
}
