package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the movie database service (TMDB) that the detail screens ask, which can't be had
 * here: an HTTP server on a free port of this machine that answers, from the movies and people of
 * a data file (stubs/server/tmdb.json), a movie's or series' cast (GET movie/{id}/credits,
 * tv/{id}/credits: the people who played in it) and a person (GET person/{id}, with the films they played in as "movie_credits"
 * when append_to_response asks for it); 404 for anything else. Point DetailRequests.tmdbUrl at
 * url().
 */
public final class TmdbServer implements AutoCloseable {
    public static final Path DATA = Path.of("stubs", "server", "tmdb.json");

    private final HttpServer http;
    private final JsonObject data;

    public TmdbServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    /** The API root, as DetailRequests.tmdbUrl takes it. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * api_key is never read, so any key or none is answered; TMDB refuses a request without a
     * valid key with 401.
     */
    private void answer(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String query = exchange.getRequestURI().getQuery();
        JsonObject body = null;
        String kind = path.length == 3 && path[2].equals("credits")
                ? (path[0].equals("movie") ? "movies" : path[0].equals("tv") ? "tv" : null) : null;
        if (kind != null && data.getAsJsonObject(kind).has(path[1])) {
            body = credits(kind, path[1]);
        } else if (path.length == 2 && path[0].equals("person")) {
            body = person(path[1], query != null && query.contains("movie_credits"));
        }
        if (body == null) {
            JsonObject error = new JsonObject();
            error.addProperty("status_code", 34);
            error.addProperty("status_message", "The resource you requested could not be found.");
            StubServer.send(exchange, 404, "application/json", error.toString());
            return;
        }
        StubServer.send(exchange, 200, "application/json", body.toString());
    }

    /** The people whose films ([kind] "movies") or series ("tv") hold [id]. */
    private JsonObject credits(String kind, String id) {
        JsonArray cast = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("people")) {
            JsonObject person = element.getAsJsonObject();
            if (person.getAsJsonArray(kind).contains(new JsonPrimitive(Integer.parseInt(id)))) {
                JsonObject member = new JsonObject();
                for (String key : new String[]{"id", "name", "known_for_department", "profile_path", "gender"}) {
                    member.add(key, person.get(key));
                }
                cast.add(member);
            }
        }
        // No "crew" list is given, which TMDB's credits carry beside "cast".
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Integer.parseInt(id));
        answer.add("cast", cast);
        return answer;
    }

    private JsonObject person(String id, boolean withMovies) {
        for (JsonElement element : data.getAsJsonArray("people")) {
            JsonObject person = element.getAsJsonObject();
            if (person.get("id").getAsString().equals(id)) {
                JsonObject answer = person.deepCopy();
                JsonArray movies = (JsonArray) answer.remove("movies");
                answer.remove("tv");
                if (withMovies) {
                    JsonArray cast = new JsonArray();
                    for (JsonElement movie : movies) {
                        // A credit here has only id and title; TMDB's carry many more fields.
                        JsonObject credit = new JsonObject();
                        credit.add("id", movie);
                        credit.add("title", data.getAsJsonObject("movies").get(movie.getAsString()));
                        cast.add(credit);
                    }
                    JsonObject credits = new JsonObject();
                    credits.add("cast", cast);
                    answer.add("movie_credits", credits);
                }
                return answer;
            }
        }
        return null;
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
