// Stand-in for the Blu-ray player's BD-J platform class javax.media.ClockStartedError (stubs/: the platform stand-in).
package javax.media;

public class ClockStartedError extends Error {
    public ClockStartedError(String message) {
        super(message);
    }
}
