/*
 * Reads a file's lines lazily. The first getLine call loads the file through a HeaderCollector and
 * caches the list that the collector returns, and later calls index into that cache. A null entry
 * comes back as an empty string.
 */
package torvator;

import java.io.File;
import java.util.ArrayList;

public class FileLineReader {
    private File file;
    private HeaderCollector parser;
    private ArrayList lines;

    public FileLineReader(String path) {
        file = new File(path);
        parser = new HeaderCollector();
    }

    public String getLine(int i) throws Exception {
        if (lines == null) {
            lines = readLines();
        }
        String line = (String) lines.get(i);
        if (line == null) {
            return "";
        }
        return line;
    }

    public ArrayList readLines() throws Exception {
        Utils.load(file, parser);
        return parser.getHosts();
    }

    public String getFirstLine() throws Exception {
        return getLine(0);
    }
}
