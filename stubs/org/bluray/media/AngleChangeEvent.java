// Stand-in for the Blu-ray player's BD-J platform class org.bluray.media.AngleChangeEvent (stubs/: the platform stand-in).
package org.bluray.media;

import java.util.EventObject;

public class AngleChangeEvent extends EventObject {
    private final int angle;

    public AngleChangeEvent(Object source, int angle) {
        super(source);
        this.angle = angle;
    }

    public int getAngle() {
        return angle;
    }

    public String toString() {
        return "AngleChangeEvent[angle=" + angle + "]";
    }
}
