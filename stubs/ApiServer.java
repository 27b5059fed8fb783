package stubs;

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
 * Stands in for the app's JSON web API, which can't be had here: serves the posts, quizzes,
 * questions and tutorials of stubs/data.json in the app's envelope (result, message, data), each
 * post's page at /pages/ID, and stubs/post.png as every post's image. Run from the project folder.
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
        String route = path.length < 3 ? "" : path[1].equals("api") ? path[2] : path[1];
        JsonArray posts = data.getAsJsonArray("posts");
        switch (route) {
            case "posts": // /api/posts/offset/count
                int offset = Integer.parseInt(path[3]);
                JsonArray page = new JsonArray();
                for (int i = offset; i < Math.min(posts.size(), offset + Integer.parseInt(path[4])); i++) {
                    JsonObject post = posts.get(i).getAsJsonObject().deepCopy();
                    post.addProperty("post_name", origin + "/pages/" + post.get("ID").getAsString());
                    if (!post.get("imgurl").getAsString().isEmpty()) {
                        post.addProperty("imgurl", origin + post.get("imgurl").getAsString());
                    }
                    page.add(post);
                }
                answer(exchange, page.size() > 0 ? page : null, "No more posts after " + offset);
                return;
            case "quizzes":
            case "tutorials":
                answer(exchange, data.get(route), null);
                return;
            case "quiz": // /api/quiz/id
                answer(exchange, data.getAsJsonObject("questions").get(path[3]), "No quiz with id " + path[3]);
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

    // Result 1 with what was found, else result 0 with the message.
    static void answer(HttpExchange exchange, JsonElement found, String missing) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result", found != null ? 1 : 0);
        envelope.addProperty("message", found != null ? "" : missing);
        envelope.add("data", found);
        send(exchange, 200, "application/json", envelope.toString().getBytes(StandardCharsets.UTF_8));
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
