// Stand-in for the Blu-ray player's BD-J platform class javax.tv.service.selection.ServiceContext (stubs/: the platform stand-in).
package javax.tv.service.selection;

public interface ServiceContext {
    ServiceContentHandler[] getServiceContentHandlers();
}
