// Stand-in for the Blu-ray player's BD-J platform class javax.tv.locator.Locator (stubs/: the platform stand-in).
package javax.tv.locator;

public interface Locator {
    String toExternalForm();
}
