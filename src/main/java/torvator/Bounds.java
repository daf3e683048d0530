/*
 * A mutable rectangle whose four public fields are set by the constructor and may be changed
 * directly.
 */
package torvator;

/**
 * A rectangle: position and size.
 */
public class Bounds {
    public int x;
    public int y;
    public int width;
    public int height;

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
