// Stand-in for the Blu-ray player's BD-J platform class javax.tv.service.selection.ServiceContextFactory (stubs/: the platform stand-in).
package javax.tv.service.selection;

import javax.tv.xlet.XletContext;

/**
 * Gives the service context of the running title, which the player (the launcher, or a test)
 * installs with setServiceContext.
 */
public class ServiceContextFactory {
    private static final ServiceContextFactory instance = new ServiceContextFactory();

    private ServiceContext context;

    public static ServiceContextFactory getInstance() {
        return instance;
    }

    /**
     * Ignores the XletContext; all xlets share one installed context.
     */
    public synchronized ServiceContext getServiceContext(XletContext xletContext)
            throws ServiceContextException {
        if (context == null) {
            throw new ServiceContextException("no title is running");
        }
        return context;
    }

    /** Stand-in only: the player installs the running title's context. */
    public synchronized void setServiceContext(ServiceContext context) {
        this.context = context;
    }
}
