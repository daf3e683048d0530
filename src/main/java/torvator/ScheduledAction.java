package torvator;

/**
 * A child of an ActionGroup: the action, the frame offset it starts at, and whether it started.
 */
class ScheduledAction {
    SeekTarget action;
    int offset;
    boolean started;

    ScheduledAction(SeekTarget action, int offset) {
        this.action = action;
        this.offset = offset;
        // Every action begins unstarted.
        started = false;
    }
}
