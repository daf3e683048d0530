/*
 * Describes a configuration file's name, directory and version, and checks and formats size
 * ranges.
 */
package torvator;

public interface ConfigSource {
    String getFileName();
    
    String getDirectory();
    
    String getVersion();

    boolean isInRange(int width, int height);

    String formatRange(int width, int height);
}
