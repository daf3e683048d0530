// Stand-in for the Blu-ray player's BD-J platform class javax.tv.xlet.Xlet (stubs/: the platform stand-in).
package javax.tv.xlet;

public interface Xlet {
    void initXlet(XletContext ctx) throws XletStateChangeException;

    void startXlet() throws XletStateChangeException;

    void pauseXlet();

    void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
