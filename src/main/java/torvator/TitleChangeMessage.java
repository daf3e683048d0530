package torvator;

import com.bydeluxe.bluray.msg.Message;

import framework.title.TitleChangeProxy;

/**
 * A TitleChangeMessage causes the PlayerController callback when dispatched.
 */
public class TitleChangeMessage implements Message
{
    /**
     * Whether this message has been dispatched yet.
     */
    private boolean done;
    /**
     * 0 when the title has started, 1 when it has been destroyed.
     */
    private final int kind;
    /**
     * The ID of the title which has just started or been destroyed.
     */
    private final int titleId;

    /**
     * Creates a TitleChangeMessage for the specified titleId.
     *
     * @param kind 0 for a started title, 1 for a destroyed title.
     * @param titleId the ID of the new title.
     */
    public TitleChangeMessage(int kind, int titleId)
    {
        this.kind = kind;
        this.titleId = titleId;
        done = false;
    }   

    // Specified by Message
    public void dispatch()
    {
        // Only kinds 0 and 1 are acted on; any other kind leaves the message not done.
        if (kind == 0) {
            PlayerController.onTitleStarted(titleId);
            done = true; // OK for single threaded lifecycle
        } else if (kind == 1) {
            PlayerController.onTitleDestroyed(titleId);
            // done is set inside the proxy's lock and then notifyAll is called, so a thread
            // waiting on that lock for the title's end sees the flag when it wakes.
            synchronized (TitleChangeProxy.getLock()) {
                done = true; // OK for single threaded lifecycle
                TitleChangeProxy.getLock().notifyAll();
            }   
        }   
    }   

    // Specified by Object
    public String toString()
    {
        String kindName = kind == 0 ? "STARTED" : "DESTROYED";
        return "TitleChangeMessage[" + kindName + "," + titleId + "]";
    }   

    public boolean isDone()
    {
        return done;
    }   
}
