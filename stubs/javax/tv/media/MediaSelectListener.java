// Stand-in for the Blu-ray player's BD-J platform class javax.tv.media.MediaSelectListener (stubs/: the platform stand-in).
package javax.tv.media;

import java.util.EventListener;

public interface MediaSelectListener extends EventListener {
    void selectionComplete(MediaSelectEvent event);
}
