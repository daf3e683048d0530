package torvator;

/**
 * A piece of work that may throw; ResultWaiter runs it in the background.
 */
public interface ThrowingRunnable {
    /**
     * May throw checked exceptions as well as unchecked ones.
     */
    void execute() throws Exception;
}
