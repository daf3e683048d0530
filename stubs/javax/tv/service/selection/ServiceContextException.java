// Stand-in for the Blu-ray player's BD-J platform class javax.tv.service.selection.ServiceContextException (stubs/: the platform stand-in).
package javax.tv.service.selection;

public class ServiceContextException extends Exception {
    public ServiceContextException(String message) {
        super(message);
    }
}
