package torvator;

import java.net.ConnectException;
import java.util.Timer;

public class TimedConnection extends NetworkLoader implements ThrowingRunnable
{
    protected long timeout;
    protected boolean timedOut;
    protected String address;
    protected Handler handler;
    protected String name;
    public TimedConnection(long connectTimeout, HttpHeaders listener)
    {
        super(new NetworkClient());
        timeout = connectTimeout;
        this.listener = listener;
    }   

    protected void connect(String uname, String uaddress, Handler handler)
        throws Exception
    {
        name = uname;
        address = uaddress;
        this.handler = handler;
        Timer timer = new Timer();
        // The timer task and the result waiter race; connect blocks until one of them notifies
        // this object.
        timer.schedule(new ConnectTimeoutTask(this), timeout);
        ResultWaiter waiter = new ResultWaiter(this);
        AppContext.getInstance().getHandler().add(waiter);
        synchronized (this) {
            // The flags are set under this monitor, so a notify that comes first is not missed.
            while (!timedOut && !waiter.done) {
                wait();
            }
        }   
        synchronized (this) {
            timer.cancel();
            if (timedOut) {
                // On timeout the waiter is removed so that a late result is not delivered.
                AppContext.getInstance().getHandler().remove(waiter);
                throw new ConnectException("Connection Timed Out");
            }   
            Throwable error = waiter.getFailure();
            if (error != null) {
                if (error instanceof Exception) {
                    throw (Exception)error;
                }  
                // Errors that are not Exceptions are reported rather than thrown, and connect then
                // returns as if it had succeeded.
                ErrorReporter.report(error, 1);
            }   
        }   
    }   

    // Specified by ThrowingRunnable
    public void execute()
        throws Exception
    {
        // This runs on the handler's thread, from the fields stored by connect.
        super.request(name, address, handler);
    }   

    static HttpClient getTarget(TimedConnection x)
    {
        return x.loader;
    }   
}
