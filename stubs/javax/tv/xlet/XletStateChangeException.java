// Stand-in for the Blu-ray player's BD-J platform class javax.tv.xlet.XletStateChangeException (stubs/: the platform stand-in).
package javax.tv.xlet;

public class XletStateChangeException extends Exception {
}
