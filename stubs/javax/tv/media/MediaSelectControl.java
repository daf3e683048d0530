// Stand-in for the Blu-ray player's BD-J platform class javax.tv.media.MediaSelectControl (stubs/: the platform stand-in).
package javax.tv.media;

import javax.media.Control;

public interface MediaSelectControl extends Control {
    void addMediaSelectListener(MediaSelectListener listener);

    void removeMediaSelectListener(MediaSelectListener listener);
}
