/*
 * Start and stop hooks that apply the host navigator's pending index to its current state,
 * focusing that index on start and resetting it on stop.
 */
package torvator;

class ItemCommand implements Lifecycle {
    private final MenuNavigator host;

    ItemCommand(MenuNavigator host) {
        this.host = host;
    }

    public void start() {
        host.states[MenuNavigator.currentIndexOf(host)].focusIndex(host.pendingIndex);
    }

    public void stop() {
        host.states[MenuNavigator.currentIndexOf(host)].resetIndex(host.pendingIndex);
    }
}
