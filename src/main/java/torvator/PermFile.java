package torvator;

/**
 * The permission request file that the portal location names: its first network host is the
 * portal server, and its own location is the PRF location that the updater uses.
 */
public class PermFile extends FileLineReader {
    private String location;

    public PermFile(String location) {
        super(location);
        this.location = location;
    }

    /**
     * The host is the file's first line, untrimmed; Settings trims it.
     */
    public String getHostName() throws Exception {
        return getFirstLine();
    }

    /**
     * The location as passed in, not a file name.
     */
    public String getName() {
        return location;
    }
}
