// Stand-in for the Blu-ray player's BD-J platform class javax.tv.media.MediaSelectEvent (stubs/: the platform stand-in).
package javax.tv.media;

import java.util.EventObject;

import javax.media.Controller;

/**
 * Sent by a player when a stream selection on it completed; the source is the player.
 */
public class MediaSelectEvent extends EventObject {
    /**
     * This event takes no locators and has no getSelection(), unlike JavaTV's.
     */
    public MediaSelectEvent(Controller source) {
        super(source);
    }
}
