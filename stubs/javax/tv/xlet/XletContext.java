// Stand-in for the Blu-ray player's BD-J platform class javax.tv.xlet.XletContext (stubs/: the platform stand-in).
package javax.tv.xlet;

/**
 * What the player gives each xlet: its properties ("javax.tv.xlet.args", "dvb.org.id",
 * "dvb.app.id") and the calls by which the xlet reports its own state changes.
 */
public interface XletContext {
    Object getXletProperty(String key);

    void notifyDestroyed();

    void notifyPaused();

    void resumeRequest();
}
