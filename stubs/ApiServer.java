package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands in for the app's JSON web API, which can't be had here. It serves the posts, quizzes,
 * quiz questions and video tutorials of stubs/data.json in the app's envelope (result, message,
 * data), each post's page, and one image for the posts. Urls starting with / in the data are
 * served from this server. Run from the project folder; the port is the first argument (8089).
 */
public class ApiServer {

    public static HttpServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                serve(data, exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static void serve(JsonObject data, HttpExchange exchange) throws IOException {
        String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] path = exchange.getRequestURI().getPath().split("/");
        String route = path.length < 3 ? "" : path[1].equals("api") ? "api/" + path[2] : path[1];
        JsonArray posts = data.getAsJsonArray("posts");
        switch (route) {
            case "api/posts": {
                int offset = Integer.parseInt(path[3]);
                int end = Math.min(posts.size(), offset + Integer.parseInt(path[4]));
                JsonArray page = new JsonArray();
                for (int i = offset; i < end; i++) {
                    JsonObject post = posts.get(i).getAsJsonObject().deepCopy();
                    for (String field : new String[]{"post_name", "imgurl"}) {
                        if (post.get(field).getAsString().startsWith("/")) {
                            post.addProperty(field, origin + post.get(field).getAsString());
                        }
                    }
                    page.add(post);
                }
                answer(exchange, page, "No more posts after " + offset);
                return;
            }
            case "api/quizzes":
                answer(exchange, data.get("quizzes"), null);
                return;
            case "api/quiz":
                answer(exchange, data.getAsJsonObject("questions").get(path[3]), "No quiz with id " + path[3]);
                return;
            case "api/tutorials":
                answer(exchange, data.get("tutorials"), null);
                return;
            case "pages":
                for (JsonElement post : posts) {
                    JsonObject p = post.getAsJsonObject();
                    if (p.get("ID").getAsString().equals(path[2])) {
                        String html = "<html><body><h1>" + p.get("post_title").getAsString() + "</h1>" + p.get("post_content").getAsString() + "</body></html>";
                        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                break;
            case "images":
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/post.png")));
                return;
        }
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    /** Result 1 with the data, or result 0 with the message when there is none. */
    static void answer(HttpExchange exchange, JsonElement found, String missing) throws IOException {
        JsonObject envelope = new JsonObject();
        boolean ok = found != null && !(found.isJsonArray() && found.getAsJsonArray().size() == 0);
        envelope.addProperty("result", ok ? 1 : 0);
        envelope.addProperty("message", ok ? "" : missing);
        envelope.add("data", ok ? found : null);
        send(exchange, 200, "application/json", new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }
}
