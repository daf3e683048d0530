// Stand-in for the maker's online portal server, which can't be had: answers from files in a folder (stubs/).
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;

/**
 * java portal.PortalServer PORT FOLDER
 * <p>
 * Listens on 127.0.0.1:PORT and answers each request (GET or POST, any path) with the file
 * FOLDER/path, or 404 when there is none. Logs each request line and POST body to stdout.
 * Tests use start(port, folder) and stop the returned server with stop(0).
 */
public class PortalServer implements HttpHandler {
    private final File folder;

    public PortalServer(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java portal.PortalServer PORT FOLDER");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new PortalServer(folder));
        server.start();
        System.out.println("[PORTAL] serving " + folder.getAbsolutePath() + " on http://127.0.0.1:"
                + server.getAddress().getPort() + "/");
        return server;
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            System.out.println("[PORTAL] " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI() + " " + exchange.getProtocol());
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                System.out.println("[PORTAL] body: " + new String(body, "UTF-8"));
            }
            File file = new File(folder, path);
            String root = folder.getCanonicalPath() + File.separator;
            if (!file.isFile() || !file.getCanonicalPath().startsWith(root)) {
                System.out.println("[PORTAL] 404 " + path);
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] content = readAll(new FileInputStream(file));
            String type = URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().set("Content-Type",
                    type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, content.length > 0 ? content.length : -1);
            OutputStream out = exchange.getResponseBody();
            out.write(content);
            out.close();
            System.out.println("[PORTAL] 200 " + path + " (" + content.length + " bytes)");
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
