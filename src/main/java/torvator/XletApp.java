package torvator;

import com.bydeluxe.bluray.msg.Message;
import com.bydeluxe.bluray.msg.MessageQueue;

import java.util.ArrayList;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

/**
 * XletApp is the base class for building Xlet applications. The
 * XletApp will create and run a WorkerThread and call your main run loop
 * methods within that new thread. The thread and the method calls are managed
 * by the XletApp class so that you may write specific initXlet(), startXlet(),
 * pauseXlet() and destroyXlet() implementations.
 */
public class XletApp implements MessageQueue, Xlet {
    /**
     * Your message dispatch and main update loop for the application will be run
     * from within this worker thread
     */
    private Thread appThread;
    /**
     * A hold of the Xlet's context from the initXlet() call
     */
    private XletContext xletContext;
    /**
     * Set when destroyXlet() has asked the worker thread to end, so that the
     * end of the thread wakes destroyXlet() instead of notifying the context
     */
    private boolean destroyRequested;
    /**
     * Tells the run loop to stop
     */
    private volatile boolean destroyed;
    /**
     * Flag that is kept between destroyXlet and endOfApplication to know if the
     * application got ended
     */
    private boolean ended;
    /**
     * Flagging if the xlet is paused or not
     */
    private boolean paused;
    /**
     * The messages that have been queued but not yet dispatched
     */
    private ArrayList messages;
    /**
     * Messages that are in the process of being dispatched
     */
    private ArrayList pendingMessages;

	/**
     * Initialize this xlet by capturing the xlet context for later use and
     * setting itself up for when startXlet() is called
     *
     * @throws XletStateChangeException
     *           If there is any error initializing this xlet
     */
    public void initXlet(XletContext xletContext) throws
        XletStateChangeException {
        // Logging is set up before anything else so that every later log call in the lifecycle has
        // a logger to write to; subclasses can turn this off through shouldInitLogging().
        try {
            if (shouldInitLogging()) {
                Logger.init();
            }   
            Logger.log(1, "start initXlet", xletContext);
            // All lifecycle state is reset under the lock because the worker thread and the other
            // lifecycle calls read these fields while holding the same monitor.
            synchronized (this) {
                appThread = null;
                this.xletContext = xletContext;
                destroyRequested = false;
                ended = false;
                paused = false;
                // Only the incoming queue is created here; pendingMessages is created lazily on
                // the worker thread the first time it dispatches.
                messages = new ArrayList();
            }
        } finally {
            Logger.log(1, "end initXlet", xletContext);
        }
    }	
    /**
     * Start this xlet, if this start is coming from being paused then ask that
     * the application thread be restarted (re-notified) so it will continue its
     * update loop, if it is the first time started create the application
     * thread in which your main run loop methods will be run in
     *
     * @throws XletStateChangeException
     *           If there is any error starting this xlet
     */
    public void startXlet() throws XletStateChangeException {
        try {
            Logger.log(1, "start startXlet");
            synchronized (this) {
                // A null thread means this is the first start, so the worker is created; any later
                // start only clears the pause and wakes the waiting thread.
                if (appThread == null) {
                    /* with the first start call create and start
                     * the application thread to run the application
                     * u should not do any work on the calling thread, keep this method
                     * call fast and short and with no blocking stuff in it
                     */
                    startAppThread();
                } else {
                    restartApp();
                }
            }
        } finally {
            Logger.log(1, "end startXlet");
        }
    }	
       /**
        * Pause the xlet by setting the paused flag; the application thread
        * sees the flag on its next step and waits without busy looping until
        * it is restarted.
        */
    public void pauseXlet(){
        try {
            Logger.log(1, "start pauseXlet");
            synchronized (this) {
                // Only the flag is set here, so this call never blocks; the worker notices it at
                // the start of its next step.
                paused = true;
            }
        } finally {
            Logger.log(1, "end pauseXlet");
        }
    }	
    /**
     * Asks the application thread to stop and waits until it has ended.
     * Returns at once if the thread was never started or has already ended.
     */
    public void destroyXlet(boolean unconditional) throws
        XletStateChangeException {
        try {
            Logger.log(1, "start destroyXlet", unconditional);
            synchronized (this) {
                // If the thread was never started there is nothing to stop, and no wait is entered
                // that could never be woken.
                if (appThread == null) {
                    return;
                }   
                if (ended) {
                    return;
                }   
                // Setting destroyed flag will cause the xlet loop thread to
                // return
                destroyRequested = true;
                destroyed = true;
                // A paused worker is blocked in waitForRestart, so it is woken here or it would
                // never see the destroyed flag.
                restartApp();
                try {
                    // wait() releases the monitor, which lets endOfApplication take it, set ended
                    // and notify; the loop also covers spurious wakeups.
                    while (!ended) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    // The interrupt status is restored so the caller can still see it, and destroy
                    // then returns without waiting for the end.
                    Thread.currentThread().interrupt();
                }   
            }
        } finally {
            Logger.log(1, "end destroyXlet");
            Logger.flush();
        }
	}	
    public void postMessage(Message message) {
        synchronized (this) {
            // This is called from any thread; the monitor guards the list against the swap in
            // dispatchMessages, and the subclass hook runs while the lock is still held.
            messages.add(message);
            onMessagesQueued(messages);
        }
    }
    /**
     * Body of the application thread: calls setUp and then the run loop,
     * logs any exception instead of letting it escape, then tears down and
     * signals that the application has ended
     */
    public void runApplication() {
        Logger.log(1, "runApplication");
        // Any Throwable from setUp or the loop is caught so that tearDown and endOfApplication
        // always run, and destroyXlet is never left waiting.
        try {
            setUp();
            runLoop();
        } catch (InterruptedException ie) {
            Logger.log(1, "runApplication interrupted", ie);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.log(1, "Application exception", t);
        } finally {
            try {
                tearDown();
            } catch (Throwable t) {
                Logger.log(1, "tearDown exception", t);
            }   
            // This runs last in every case, because it is the call that releases a waiting
            // destroyXlet or reports the self-destruction to the context.
            endOfApplication();
        }   
    }   

    /**
     * Called on the application thread before the run loop starts
     *
     * @throws InterruptedException
     *           If during normal setup the application thread gets interrupted
     *           before it is set up
     */
    public void setUp() throws InterruptedException {
        Logger.log(1, "setUp");
    }
    /**
     * Gets called after the setup is called, it runs a while loop while this
     * Xlet has not been destroyed. It will end the loop after destroyXlet()
     * has been called.
     *
     * @throws InterruptedException
     *           If at any time during the running this thread is interrupted an
     *           exception will be thrown
     */
    public void runLoop() throws InterruptedException {
        // destroyed is volatile, so this loop sees it as soon as destroyXlet sets it, even though
        // the loop reads it without the lock.
        while (!destroyed) {
            runStep();
        }
    }
    /** Subclasses should override. */
    public void tearDown() {
        Logger.log(1, "tearDown");
    }

    /** Subclasses should override. */
    public boolean updateApplication() {
        Logger.log(1, "updateApplication");
        return false;
    }
    /**
     * Runs one step of the loop: handles a pause, dispatches the queued
     * messages and updates the application.
     */
    public void runStep() throws InterruptedException {
        // The pause is handled before any dispatch, so no message or update runs while the xlet is
        // paused.
        handlePause();
        // '|' so that both are always called
        if (!(dispatchMessages() | updateApplication())) {
            // Nothing happened, so give up control to other threads for a tiny
            // time.
            Thread.sleep(1);
        }
    }

    /** Subclasses should override. */
    public void onPaused() {
        Logger.log(1, "paused");
    }

    /** Subclasses should override. */
    public void onRestarted() {
        Logger.log(1, "restarted");
    }
    /**
     * Get at the xlet context for the xlet, may want to use it to pass along to
     * other xlets of yours, you may want to call it to notify that you are
     * destroyed
     *
     * @return The held xlet context
     */
    public synchronized XletContext getXletContext() {
        return xletContext;
    }
    protected boolean dispatchMessages() throws InterruptedException {
        if (pendingMessages == null) {
            pendingMessages = new ArrayList();
        }   
        synchronized (this) {
            // The two lists are swapped under the lock, so posters can keep adding to a fresh list
            // while this one is walked unlocked. The lists are reused, so nothing new is allocated
            // on each step.
            ArrayList tmp = pendingMessages;
            pendingMessages = messages;
            messages = tmp;
        }   
        // The size is taken once; messages posted during dispatch land in the other list and are
        // handled on the next step.
        int count = pendingMessages.size();
        for (int i = 0; i < count; i++) {
            dispatchMessage((Message)pendingMessages.get(i));
        }   
        // The list is cleared so that it is empty when it becomes the incoming queue at the next
        // swap.
        pendingMessages.clear();
        return count > 0;
    }   

   /** 
    * Dispatches a single message; called by dispatchMessages().
    */
    protected void dispatchMessage(Message message) throws 
    InterruptedException {Logger.log(1, "Dispatch message", message);
        message.dispatch();
    }

    /** Subclasses should override. */
    protected void onMessagesQueued(ArrayList messages) {
    }
    /**
     * Marks the application as ended. If destroyXlet() is waiting it is woken,
     * otherwise the xlet context is told that the xlet has destroyed itself
     */
    private void endOfApplication() {
        Logger.log(1, "start endOfApplicationThread");
        synchronized (this) {
            ended = true;
            // When the run loop ends on its own, with no destroy request, the context has to be
            // told that the xlet has destroyed itself.
            if (destroyRequested) {
                Logger.log(1, "notifyAll");
                notifyAll();
            } else {
                Logger.log(1, "notifyDestroyed");
                xletContext.notifyDestroyed();
            }   
        }   
    }   
    private Thread createAppThread() {
        Thread t = new WorkerThread(this, "App[" +
            getClass().getName() + "]");
        // Minimum priority keeps the application loop from starving the platform's own threads.
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }   
    private void handlePause() throws InterruptedException {
        // If we have been paused, wait.
        if (isPaused()) {
            onPaused();
            waitForRestart();
            onRestarted();
        }   
    }   
    private void waitForRestart() throws InterruptedException {
        try {
            Logger.log(1, "start waitForRestart");
            synchronized (this) {
                // This loops while paused so that spurious wakeups are handled and the thread only
                // goes on once restartApp has cleared the flag.
                while (paused) {
                    wait();
                }   
            }   
        } finally {
            Logger.log(1, "end waitForRestart");
        }   
    }   
    private void restartApp() {
        try {
            Logger.log(1, "start restartApplicationThread");
            synchronized (this) {
                paused = false;
                notifyAll();
            }   
        } finally {
            Logger.log(1, "end restartApplicationThread");
        }   
    }   
    private synchronized boolean isPaused() {
        return paused;
    }   
    private void startAppThread() {
        appThread = createAppThread();
        appThread.start();
    }   
    protected boolean shouldInitLogging() {
        return true;
    }   
}
