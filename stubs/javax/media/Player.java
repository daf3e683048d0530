// Stand-in for the Blu-ray player's BD-J platform class javax.media.Player (stubs/: the platform stand-in).
package javax.media;

/**
 * This Player declares only start(), unlike JMF's fuller Player.
 */
public interface Player extends Controller {
    void start();
}
