/*
 * A queued message that hands its stored payload to the task's execute method when dispatched;
 * toString gives it a fixed label.
 */
package torvator;

import com.bydeluxe.bluray.msg.Message;

class BackgroundTaskMessage implements Message {
    private final Object payload;
    private final BaseTask task;

    BackgroundTaskMessage(BaseTask task, Object payload) {
        this.task = task;
        this.payload = payload;
    }

    public void dispatch() {
        task.execute(payload);
    }

    public String toString() {
        return "performBackgroundTask";
    }
}
