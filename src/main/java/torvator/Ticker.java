/*
 * A single callback that a scheduler fires when its time comes.
 */
package torvator;

public interface Ticker {
    void tick();
}
