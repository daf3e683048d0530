/*
 * Handler that turns title start and destroy calls into TitleChangeMessage posts on a message
 * queue, with 0 for start and 1 for destroy. titleDestroyed then blocks on the shared static lock
 * until the message reports done or five waits of 2000 ms have passed, which is about 10 seconds
 * at most. A notify on the object from getLock ends a wait early. An interrupt stops the waiting
 * silently.
 */
package framework.title;

import torvator.TitleChangeMessage;

import com.bydeluxe.bluray.msg.MessageQueue;

import java.rmi.RemoteException;

public class TitleChangeProxy implements TitleChangeHandler
{
    private static final Object lock = new Object();
    private final MessageQueue messageQueue;
    
    public TitleChangeProxy(final MessageQueue queue)
    {
        messageQueue = queue;
    }
    
    public void titleStarted(int titleId) throws RemoteException
    {
        messageQueue.postMessage(new TitleChangeMessage(0, titleId));
    }
    
    public void titleDestroyed(int titleId) throws RemoteException
    {
        final TitleChangeMessage tcMsg = new TitleChangeMessage(1, titleId);
        messageQueue.postMessage(tcMsg);
        
        try
        {
            synchronized (lock)
            {
                final int waitLimit = 5;
                int waitCount = 0;
                while (!tcMsg.isDone() && waitCount < waitLimit)
                {
                    lock.wait(2000);
                    ++waitCount;
                }
            }
        }
        catch (InterruptedException e) { }
    }
    
    public static Object getLock()
    {
        return lock;
    }
}
