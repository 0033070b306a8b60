package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Stand-in for the outside speed-test service, which can't be had here: an HTTP server on a free
 * loopback port with the server list the app reads (a "server url" entry naming this server's
 * upload address), a latency file to ping, a download body of random bytes, and an upload sink
 * that reads what is posted up to a limit and answers with the byte count. {@link #listUrl()} is
 * the address the app's "speed_test_servers_url" setting takes.
 */
public final class SpeedTestServer implements AutoCloseable {
    private final HttpServer http;
    private final int downloadBytes;
    private final int uploadLimit;

    public SpeedTestServer(int downloadBytes, int uploadLimit) throws IOException {
        this.downloadBytes = downloadBytes;
        this.uploadLimit = uploadLimit;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/speedtest-servers-static.php", this::list);
        http.createContext("/speedtest/latency.txt", exchange -> send(exchange, "test=test\n".getBytes(StandardCharsets.UTF_8)));
        // The body is random bytes of the chosen length, not a real image as a public speed-test
        // server sends.
        http.createContext("/speedtest/random4000x4000.jpg", this::download);
        http.createContext("/speedtest/upload.php", this::upload);
        http.start();
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The address of the server list. */
    public String listUrl() {
        return base() + "/speedtest-servers-static.php";
    }

    private void list(HttpExchange exchange) throws IOException {
        // The list holds one server with only url, name and id, where a public list names many
        // servers with their location.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings><servers>\n"
                + "<server url=\"" + base() + "/speedtest/upload.php\" name=\"Loopback\" id=\"1\"/>\n"
                + "</servers></settings>\n";
        send(exchange, body.getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        byte[] chunk = new byte[16 * 1024];
        new Random().nextBytes(chunk);
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, downloadBytes);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int left = downloadBytes; left > 0; left -= chunk.length) {
                out.write(chunk, 0, Math.min(left, chunk.length));
            }
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        long total = 0;
        byte[] buffer = new byte[16 * 1024];
        InputStream in = exchange.getRequestBody();
        for (int read; total < uploadLimit && (read = in.read(buffer)) > 0; ) {
            total += read;
        }
        send(exchange, ("size=" + total).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
