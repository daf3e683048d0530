package framework.title;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface, looked up over IXC by each title's TitleBoundXlet, through which the main
 * xlet hears that a title started or was destroyed.
 */
public interface TitleChangeHandler extends Remote
{
    /**
     * Remote methods must declare RemoteException; callers see IXC failures through it.
     */
    public void titleStarted(int titleId) throws RemoteException;
    
    public void titleDestroyed(int titleId) throws RemoteException;
}
