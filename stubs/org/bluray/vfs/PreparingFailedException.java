// Stand-in for the Blu-ray player's BD-J platform class org.bluray.vfs.PreparingFailedException (stubs/: the platform stand-in).
package org.bluray.vfs;

public class PreparingFailedException extends Exception {
    public PreparingFailedException(String message) {
        super(message);
    }
}
