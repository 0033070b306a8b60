package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside app-update service, which can't be had here: an HTTP server on a free
 * loopback port that answers {@link #url()} with the latest version name as plain text; any other
 * path is not found. The app's "app_update_url" setting takes {@link #url()}.
 */
public final class UpdateServer implements AutoCloseable {
    private final HttpServer http;

    public UpdateServer(String latestVersion) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals("/version.txt");
            byte[] body = (known ? latestVersion : "not found").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    /** The address that answers the latest version. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/version.txt";
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
