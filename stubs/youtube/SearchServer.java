/*
 * Serves a fake search in which a video matches when its lowercased title and description contain
 * every word of q, and each page is a sublist of the matches.
 */
package youtube;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the YouTube Data API v3 search endpoint (GET /youtube/v3/search): it searches the
 * videos of catalogue.txt (id|title|description a line) and pages through them in the API's JSON
 * shape; every thumbnail is the one placeholder thumb.png, served at /thumb.png.
 */
public class SearchServer {

    /** Starts the server on a free loopback port; its address is http://127.0.0.1:port. */
    public static HttpServer start() throws IOException {
        List<String[]> videos = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/youtube/catalogue.txt"))) {
            videos.add(line.split("\\|"));
        }
        byte[] thumb = Files.readAllBytes(Paths.get("stubs/youtube/thumb.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String thumbUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/thumb.png";
        server.createContext("/thumb.png", exchange -> send(exchange, "image/png", thumb));
        server.createContext("/youtube/v3/search", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
            String[] words = query.getOrDefault("q", "").toLowerCase().split("\\s+");
            List<Object> found = new ArrayList<>();
            for (String[] video : videos) {
                String text = (video[1] + " " + video[2]).toLowerCase();
                boolean all = true;
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (all) {
                    found.add(Map.of("kind", "youtube#searchResult",
                            "id", Map.of("kind", "youtube#video", "videoId", video[0]),
                            "snippet", Map.of("title", video[1], "description", video[2],
                                    "thumbnails", Map.of("high", Map.of("url", thumbUrl)))));
                }
            }
            String token = query.getOrDefault("pageToken", "");
            // pageToken is read as a plain offset into the matches, unlike the real API, whose
            // tokens are opaque strings.
            int from = token.isEmpty() ? 0 : Integer.parseInt(token);
            int to = Math.min(found.size(), from + Integer.parseInt(query.getOrDefault("maxResults", "5")));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("kind", "youtube#searchListResponse");
            if (to < found.size()) {
                page.put("nextPageToken", String.valueOf(to));
            }
            page.put("items", found.subList(from, to));
            send(exchange, "application/json; charset=UTF-8", new Gson().toJson(page).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
