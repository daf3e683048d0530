// Stand-in for the Blu-ray player's BD-J platform class javax.media.Control (stubs/: the platform stand-in).
package javax.media;

/**
 * JMF's Control declares getControlComponent(); this one declares nothing.
 */
public interface Control {
}
