// Stand-in for the Blu-ray player's BD-J platform class javax.tv.service.Service (stubs/: the platform stand-in).
package javax.tv.service;

public interface Service {
    javax.tv.locator.Locator getLocator();
}
