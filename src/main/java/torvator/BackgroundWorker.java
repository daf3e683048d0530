/*
 * Thread that, when started, runs its owning task through BackgroundTask.execute.
 */
package torvator;

class BackgroundWorker extends Thread {

	private final BackgroundTask owner;

	BackgroundWorker(BackgroundTask owner) {
		this.owner = owner;
	}

	public void run() {
		BackgroundTask.execute(owner);
	}
}
