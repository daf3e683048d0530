/*
 * A single no-argument action to be invoked later.
 */
package torvator;

public interface Callback {
    void invoke();
}
