package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the account's streaming server, which can't be had here: an HTTP server on a free
 * port of this machine that answers the server API the app calls (player_api.php) from the
 * accounts and content of a data file (stubs/server/data.json): the account (no action), its
 * categories and streams of each type (action get_live/vod/series_categories, get_live_streams,
 * get_vod_streams, get_series), the account's programme guide as XMLTV (xmltv.php, from the data's
 * "epg" listings of each channel id), and plain files such as playlists under /files/; the streams
 * themselves are silence as WAV: ten seconds for /movie/ and /series/, a stream sent as it airs for
 * /live/ and /timeshift/.
 */
public final class StubServer implements AutoCloseable {
    public static final Path DATA = Path.of("stubs", "server", "data.json");

    private final HttpServer http;
    private final JsonObject data;

    public StubServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/player_api.php", this::playerApi);
        http.createContext("/xmltv.php", this::xmltv);
        http.createContext("/files/", this::file);
        http.createContext("/movie/", this::media);
        http.createContext("/series/", this::media);
        http.createContext("/live/", this::liveBytes);
        http.createContext("/timeshift/", this::liveBytes);
        // A live stream holds its connection open, so each exchange gets its own (daemon) thread.
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** The server's address, as the app's server list takes it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void playerApi(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject account = account(query.get("username"), query.get("password"));
        JsonObject detail = account == null ? null : detail(query);
        if (detail == null && account != null) {
            detail = epgListings(query);
        }
        if (detail != null) {
            send(exchange, 200, "application/json", detail.toString());
            return;
        }
        JsonArray content = account == null ? null : content(query.get("action"));
        if (content != null) {
            send(exchange, 200, "application/json", content.toString());
            return;
        }
        JsonObject answer = new JsonObject();
        JsonObject userInfo = new JsonObject();
        if (account == null) {
            userInfo.addProperty("auth", 0);
        } else {
            userInfo.addProperty("username", account.get("username").getAsString());
            userInfo.addProperty("password", account.get("password").getAsString());
            userInfo.addProperty("message", "");
            userInfo.addProperty("auth", 1);
            userInfo.addProperty("status", account.get("status").getAsString());
            userInfo.addProperty("exp_date", account.get("exp_date").getAsString());
            // is_trial and active_cons are always "0" here; a real server reports the account's
            // trial state and open connections.
            userInfo.addProperty("is_trial", "0");
            userInfo.addProperty("active_cons", "0");
            userInfo.addProperty("created_at", account.get("created_at").getAsString());
            userInfo.addProperty("max_connections", account.get("max_connections").getAsString());
            JsonArray formats = new JsonArray();
            formats.add("m3u8");
            formats.add("ts");
            userInfo.add("allowed_output_formats", formats);
            answer.add("server_info", serverInfo());
        }
        answer.add("user_info", userInfo);
        send(exchange, 200, "application/json", answer.toString());
    }

    /** The list an action answers with, from the data's categories and streams; null for none. */
    private JsonArray content(String action) {
        if (action == null) {
            return null;
        }
        switch (action) {
            case "get_live_categories": return data.getAsJsonObject("categories").getAsJsonArray("live");
            case "get_vod_categories": return data.getAsJsonObject("categories").getAsJsonArray("movie");
            case "get_series_categories": return data.getAsJsonObject("categories").getAsJsonArray("series");
            case "get_live_streams": return data.getAsJsonObject("streams").getAsJsonArray("live");
            case "get_vod_streams": return data.getAsJsonObject("streams").getAsJsonArray("movie");
            case "get_series": return data.getAsJsonObject("streams").getAsJsonArray("series");
            default: return null;
        }
    }

    /**
     * A movie's or series' detail (action get_vod_info with vod_id, get_series_info with
     * series_id) from the data's "vod_info" and "series_info"; an empty "info" for an unknown id,
     * null for other actions.
     */
    private JsonObject detail(Map<String, String> query) {
        String section = "get_vod_info".equals(query.get("action")) ? "vod_info"
                : "get_series_info".equals(query.get("action")) ? "series_info" : null;
        if (section == null) {
            return null;
        }
        String id = query.get("vod_info".equals(section) ? "vod_id" : "series_id");
        JsonObject found = id == null ? null : data.getAsJsonObject(section).getAsJsonObject(id);
        if (found != null) {
            return found;
        }
        JsonObject none = new JsonObject();
        none.add("info", new JsonArray());
        return none;
    }

    /**
     * The guide of a live stream (action get_simple_data_table: every programme, those of an
     * archive channel that have ended marked has_archive; get_short_epg: the programmes not ended
     * yet, at most "limit", 4 without it) as epg_listings with Base64 title and description and
     * UTC "yyyy-MM-dd HH:mm:ss" times; null for other actions.
     */
    private JsonObject epgListings(Map<String, String> query) {
        String action = query.get("action");
        boolean table = "get_simple_data_table".equals(action);
        if (!table && !"get_short_epg".equals(action)) {
            return null;
        }
        JsonObject stream = null;
        for (JsonElement element : data.getAsJsonObject("streams").getAsJsonArray("live")) {
            if (element.getAsJsonObject().get("stream_id").getAsString().equals(query.get("stream_id"))) {
                stream = element.getAsJsonObject();
            }
        }
        JsonArray listings = new JsonArray();
        JsonArray programmes = stream == null ? null : data.getAsJsonObject("epg").getAsJsonArray(stream.get("epg_channel_id").getAsString());
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 4;
        long now = System.currentTimeMillis() / 1000;
        java.text.SimpleDateFormat xmltv = new java.text.SimpleDateFormat("yyyyMMddHHmmss Z", java.util.Locale.US);
        java.text.SimpleDateFormat panel = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        panel.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        for (int i = 0; programmes != null && i < programmes.size(); i++) {
            JsonObject programme = programmes.get(i).getAsJsonObject();
            long start;
            long stop;
            try {
                start = xmltv.parse(programme.get("start").getAsString()).getTime() / 1000;
                stop = xmltv.parse(programme.get("stop").getAsString()).getTime() / 1000;
            } catch (java.text.ParseException e) {
                continue;
            }
            if (!table && (stop <= now || listings.size() >= limit)) {
                continue;
            }
            JsonObject listing = new JsonObject();
            listing.addProperty("id", String.valueOf(i + 1));
            listing.addProperty("epg_id", stream.get("epg_channel_id").getAsString());
            listing.addProperty("channel_id", stream.get("epg_channel_id").getAsString());
            listing.addProperty("title", base64.encodeToString(programme.get("title").getAsString().getBytes(StandardCharsets.UTF_8)));
            listing.addProperty("description", base64.encodeToString(programme.get("desc").getAsString().getBytes(StandardCharsets.UTF_8)));
            listing.addProperty("start", panel.format(new java.util.Date(start * 1000)));
            listing.addProperty("end", panel.format(new java.util.Date(stop * 1000)));
            listing.addProperty("start_timestamp", String.valueOf(start));
            listing.addProperty("stop_timestamp", String.valueOf(stop));
            listing.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
            listing.addProperty("has_archive", stream.get("tv_archive").getAsInt() == 1 && stop <= now ? 1 : 0);
            listings.add(listing);
        }
        JsonObject answer = new JsonObject();
        answer.add("epg_listings", listings);
        return answer;
    }

    /** The data's "epg" as an XMLTV document for a known account, or 401. */
    private void xmltv(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (account(query.get("username"), query.get("password")) == null) {
            send(exchange, 401, "text/plain", "unauthorized");
            return;
        }
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("epg").entrySet()) {
            body.append(" <channel id=\"").append(xml(channel.getKey())).append("\"/>\n");
        }
        for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("epg").entrySet()) {
            for (JsonElement element : channel.getValue().getAsJsonArray()) {
                JsonObject programme = element.getAsJsonObject();
                body.append(" <programme start=\"").append(xml(programme.get("start").getAsString()))
                        .append("\" stop=\"").append(xml(programme.get("stop").getAsString()))
                        .append("\" channel=\"").append(xml(channel.getKey())).append("\">\n")
                        .append("  <title>").append(xml(programme.get("title").getAsString())).append("</title>\n")
                        .append("  <desc>").append(xml(programme.get("desc").getAsString())).append("</desc>\n")
                        .append(" </programme>\n");
            }
        }
        body.append("</tv>\n");
        send(exchange, 200, "application/xml", body.toString());
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A live channel's stream (/live/username/password/streamId.ext) for a known account and
     * channel, or an archive channel's past programme (/timeshift/username/password/minutes/
     * yyyy-MM-dd:HH-mm/streamId.ext): silence as a WAV stream (8 kHz, 8-bit mono) made here and
     * sent as it would air (a twentieth of a second every 50 ms); a live stream's sizes are
     * unknown (0xFFFFFFFF) and it goes on until the client hangs up, a programme lasts its
     * minutes. 404 for an unknown account or channel, or a channel with no archive.
     */
    private void liveBytes(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        boolean archive = parts.length == 7 && "timeshift".equals(parts[1]) && parts[4].matches("\\d{1,5}")
                && parts[5].matches("\\d{4}-\\d{2}-\\d{2}:\\d{2}-\\d{2}");
        boolean live = parts.length == 5 && "live".equals(parts[1]);
        String id = live || archive ? parts[parts.length - 1].replaceAll("\\..*$", "") : "";
        boolean known = false;
        for (JsonElement element : data.getAsJsonObject("streams").getAsJsonArray("live")) {
            JsonObject stream = element.getAsJsonObject();
            known |= stream.get("stream_id").getAsString().equals(id)
                    && (!archive || stream.get("tv_archive").getAsInt() == 1);
        }
        if (!known || account(parts[2], parts[3]) == null) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        int rate = 8000;
        long left = archive ? Integer.parseInt(parts[4]) * 60L * rate : Long.MAX_VALUE;
        byte[] slice = new byte[rate / 20];
        java.util.Arrays.fill(slice, (byte) 128);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wavHeader(rate, archive ? left : 0xFFFFFFFFL));
            for (; left > 0; left -= slice.length) {
                out.write(slice, 0, (int) Math.min(slice.length, left));
                out.flush();
                Thread.sleep(50);
            }
        } catch (IOException | InterruptedException e) {
            // The client hung up.
        }
    }

    /** A file of the data's "files" (its lines), or 404. */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        JsonArray lines = data.getAsJsonObject("files").getAsJsonArray(name);
        if (lines == null) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        StringBuilder body = new StringBuilder();
        for (JsonElement line : lines) {
            body.append(line.getAsString()).append('\n');
        }
        send(exchange, 200, "audio/x-mpegurl", body.toString());
    }

    /**
     * A stream of a known account (/movie/ or /series/ then username/password/id.ext): ten
     * seconds of silence as a WAV file (8 kHz, 8-bit mono), made here; 404 for an unknown account.
     */
    private void media(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // Only the account is checked, so any id gets the same silence; a real server answers only
        // for streams it has.
        if (parts.length != 5 || account(parts[2], parts[3]) == null) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        int rate = 8000;
        byte[] silence = new byte[rate * 10];
        java.util.Arrays.fill(silence, (byte) 128);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, 44 + silence.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(wavHeader(rate, silence.length));
            out.write(silence);
        }
    }

    /**
     * The 44-byte header of a WAV file of 8-bit mono PCM at [rate] whose samples take [size]
     * bytes; 0xFFFFFFFF, the largest a header holds, stands for a size not known (a stream).
     */
    private static byte[] wavHeader(int rate, long size) {
        ByteBuffer wav = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) Math.min(36 + size, 0xFFFFFFFFL))
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) Math.min(size, 0xFFFFFFFFL));
        return wav.array();
    }

    private JsonObject serverInfo() {
        JsonObject info = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        info.addProperty("url", "127.0.0.1");
        info.addProperty("port", String.valueOf(http.getAddress().getPort()));
        info.addProperty("https_port", "");
        info.addProperty("server_protocol", "http");
        info.addProperty("timezone", "UTC");
        info.addProperty("timestamp_now", now);
        return info;
    }

    private JsonObject account(String username, String password) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("username").getAsString().equals(username)
                    && account.get("password").getAsString().equals(password)) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
