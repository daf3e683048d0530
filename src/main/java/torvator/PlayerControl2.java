package torvator;

/**
 * Starts and stops playback control.
 */
public interface PlayerControl2 {
	
	void start();
	void stop();
}
