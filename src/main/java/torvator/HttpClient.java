package torvator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request with its headers and reads the reply; close aborts a request in progress.
 */
public class HttpClient {
    private HttpURLConnection connection;

    /**
     * Returns once the reply's status line has arrived, so a server that does not answer keeps
     * the caller here until close is called.
     */
    public void post(String body, HttpHeaders headers, String url) throws Exception {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        headers.applyTo(connection);
        OutputStream out = connection.getOutputStream();
        try {
            // The body is always sent as UTF-8 bytes.
            out.write(body.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        // Sends the request and blocks until the status line arrives; the code itself is not kept.
        connection.getResponseCode();
    }

    public BufferedReader getReader() throws Exception {
        return new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
    }

    public void close() {
        // Before any post this does nothing. A disconnect from another thread ends a blocked post.
        if (connection != null) {
            connection.disconnect();
        }
    }
}
