/*
 * A thread whose run hands its task to BaseTask.runTask.
 */
package torvator;

class TaskThread extends Thread {
    private final BaseTask task;

    TaskThread(BaseTask task) {
        this.task = task;
    }

    public void run() {
        BaseTask.runTask(task);
    }
}
