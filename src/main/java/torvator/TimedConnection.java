/*
 * Turns NetworkLoader's request into a blocking call with a connect timeout. connect stores the
 * request and starts a Timer that runs ConnectTimeoutTask after timeout milliseconds. It then
 * queues a ResultWaiter on the application handler and waits on this object until either timedOut
 * or the waiter's done flag is set. execute replays the stored request through the inherited
 * request method.
 */
package torvator;

import java.net.ConnectException;
import java.util.Timer;

public class TimedConnection extends NetworkLoader implements ThrowingRunnable
{
    protected long timeout;
    protected boolean timedOut;
    protected String body;
    protected Handler handler;
    protected String url;
    public TimedConnection(long connectTimeout, HttpHeaders headers)
    {
        super(new NetworkClient());
        timeout = connectTimeout;
        this.headers = headers;
    }   

    protected void connect(String url, String body, Handler handler)
        throws Exception
    {
        this.url = url;
        this.body = body;
        this.handler = handler;
        Timer timer = new Timer();
        // Timer.schedule takes the delay in milliseconds, so a timeout of 0 schedules the task to
        // run at once.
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
            // Cancelled on every path past the wait, so a timeout task that has not yet run is
            // dropped.
            timer.cancel();
            if (timedOut) {
                // On timeout the waiter is removed so that a late result is not delivered.
                AppContext.getInstance().getHandler().remove(waiter);
                throw new ConnectException("Connection Timed Out");
            }   
            Throwable error = waiter.getFailure();
            if (error != null) {
                // Checked and runtime exceptions are rethrown unchanged; any other Throwable is
                // reported at level 1 and connect returns normally.
                if (error instanceof Exception) {
                    throw (Exception)error;
                }  
                ErrorReporter.report(error, 1);
            }   
        }   
    }   

    // Specified by ThrowingRunnable
    public void execute()
        throws Exception
    {
        super.request(url, body, handler);
    }   

    static HttpClient getTarget(TimedConnection connection)
    {
        return connection.loader;
    }   
}
