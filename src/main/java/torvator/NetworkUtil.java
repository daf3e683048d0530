package torvator;

/**
 * Network checks from the player's state (the system properties bluray.network.connectable and
 * bluray.profile.2) and from a permission request file's host list.
 */
public class NetworkUtil {
    public static boolean isOffline() {
        // Only the exact value YES counts as connectable; an unset property or any other value
        // reads as offline.
        return !"YES".equals(System.getProperty("bluray.network.connectable"));
    }

    public static boolean isLegacyProfile() {
        // Any value but exactly YES, including none, counts as legacy.
        return !"YES".equals(System.getProperty("bluray.profile.2"));
    }

    /**
     * Access is prohibited when the named file grants no host, or cannot be read.
     */
    public static boolean isHostBlocked(String hostFilePath) {
        try {
            return new FileLineReader(hostFilePath).readLines().isEmpty();
        } catch (Exception e) {
            // A file that cannot be read is reported and treated as blocked.
            ErrorReporter.report(e, 300);
            return true;
        }
    }
}
