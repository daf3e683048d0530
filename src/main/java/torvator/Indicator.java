package torvator;

/**
 * A page arrow of a list; animate(1) lights it, animate(0) puts it out.
 */
public class Indicator extends FadeElement {
    public Indicator(LookupListener parent, int x, int y, int width, int height, int zOrder,
            boolean pointsLeft) {
        super(parent, x, y, width, height, zOrder, pointsLeft);
    }

    public void animate(int state) {
        // Any state other than 1 draws the arrow unlit.
        setState(state);
    }
}
