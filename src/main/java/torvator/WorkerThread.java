package torvator;

/**
 * The application thread of an XletApp: runs its setUp, run loop and tearDown.
 */
class WorkerThread extends Thread {
    private final XletApp app;
    
    public WorkerThread(XletApp app, String name) {
        super(name);
        this.app = app;
    }
    
    public void run() {
        // The thread ends when runApplication returns.
        app.runApplication();
    }
}
