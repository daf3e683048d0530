/*
 * Runs a fixed-length frame animation through a DownloadStateListener queue. start resets the
 * position, calls onEnter and adds the item to the queue; each onProgress call passes the current
 * position to the subclass's setProgress and then advances it. cancel jumps to the last frame,
 * removes the item and calls onExit, which leaves position equal to size, the state isActive
 * reports.
 */
package torvator;

public abstract class AnimatedItem implements SeekTarget {
    private DownloadStateListener queue;
    private int size;
    private int position;

    protected AnimatedItem(DownloadStateListener queue, int size) {
        this.queue = queue;
        this.size = size;
    }

    protected void setSize(int size) {
        this.size = size;
    }

    public void start() {
        // Cancelling first means restarting a queued item still plays its last frame and onExit
        // before onEnter runs again.
        cancel();
        position = 0;
        onEnter();
        queue.addEntry(this);
    }

    public void cancel() {
        if (!queue.hasEntry(this)) {
            return;
        }
        setProgress(size - 1);
        position = size;
        queue.removeEntry(this);
        onExit();
    }

    public void onProgress(int elapsed, int total) {
        // The first frame is never skipped; later frames can jump by elapsed, capped at size - 1.
        if (position > 0) {
            position = Math.min(position + elapsed, size - 1);
        }
        setProgress(position);
        position++;
    }

    public boolean isActive() {
        return position == size;
    }

    public boolean isComplete() {
        return false;
    }

    public void onEnter() {}

    public abstract void setProgress(int progress);

    public void onExit() {}
}
