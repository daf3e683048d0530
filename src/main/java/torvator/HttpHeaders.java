/*
 * Keeps headers as parallel name and value lists, applied to a connection in the order added.
 */
package torvator;

import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The request headers that an HttpClient sends with a post.
 */
public class HttpHeaders {
    private ArrayList names = new ArrayList();
    private ArrayList values = new ArrayList();

    public void addHeader(String name, String value) {
        names.add(name);
        values.add(value);
    }

    void applyTo(URLConnection connection) {
        // setRequestProperty replaces an earlier value of the same name, so the last duplicate
        // wins.
        for (int i = 0; i < names.size(); i++) {
            connection.setRequestProperty((String) names.get(i), (String) values.get(i));
        }
    }
}
