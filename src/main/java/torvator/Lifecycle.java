/*
 * A pair of start and stop hooks for objects that have an active phase.
 */
package torvator;

public interface Lifecycle {
    void start();

    void stop();
}
