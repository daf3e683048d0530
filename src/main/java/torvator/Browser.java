/*
 * Declares file-style operations on named paths (open, close, copy, delete), plus count, name and
 * path queries.
 */
package torvator;

public interface Browser {
    void open(String path) throws Exception;

    void close(String name) throws Exception;

    void copy(String from, String to) throws Exception;

    void delete(String path);

    int getCount();

    String getName();

    String getPath();
}
