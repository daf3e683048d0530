// Stand-in for the Blu-ray player's BD-J platform class javax.tv.media.AWTVideoSize (stubs/: the platform stand-in).
package javax.tv.media;

import java.awt.Rectangle;

/**
 * Where the video goes: the part of the source video shown, and the screen rectangle it fills
 * (1920x1080 coordinates).
 */
public class AWTVideoSize {
    /**
     * The source rectangle is kept, but there is no getSource(), unlike JavaTV.
     */
    private final Rectangle source;
    private final Rectangle destination;

    public AWTVideoSize(Rectangle source, Rectangle destination) {
        this.source = new Rectangle(source);
        this.destination = new Rectangle(destination);
    }

    public Rectangle getDestination() {
        return new Rectangle(destination);
    }

    public String toString() {
        return "AWTVideoSize[" + source + " -> " + destination + "]";
    }
}
