/*
 * Stand-in for the servers the app names, which can't be had here: the media server under
 * http://media-host.example/videocollection/ and the ad-settings API under APIClient's base URL.
 * It answers from the data files beside it; the app reaches it through the JVM proxy setting
 * (http.proxyHost and http.proxyPort), so every http URL lands here.
 */
package mediahost;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class MediaHostServer implements HttpHandler {
    private final File root;
    private HttpServer server;

    /** root holds catalogue.json, adsid.json, videos/ and thumbnails/. */
    public MediaHostServer(File root) {
        this.root = root;
    }

    /** Starts on a free loopback port, points the JVM's http proxy at it and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && path.equals("/videocollection/getvdobycategoryt.php")) {
            send(exchange, "application/json", videosOf(form(exchange).get("cat")).toString().getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("POST") && path.equals("/adsapi/adsid")) {
            send(exchange, "application/json", adsOf(form(exchange).get("app_id")).toString().getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.startsWith("/videocollection/videos/")) {
            sendFile(exchange, "video/mp4", new File(root, "videos/" + path.substring("/videocollection/videos/".length())));
        } else if (method.equals("GET") && path.startsWith("/videocollection/thumbnails/")) {
            sendFile(exchange, "image/png", new File(root, "thumbnails/" + path.substring("/videocollection/thumbnails/".length())));
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    /** The catalogue entries of the category, without the category itself. */
    private JsonArray videosOf(String category) throws IOException {
        JsonArray videos = new JsonArray();
        for (JsonElement entry : read("catalogue.json").getAsJsonArray()) {
            JsonObject video = entry.getAsJsonObject().deepCopy();
            if (video.remove("category").getAsString().equals(category))
                videos.add(video);
        }
        return videos;
    }

    /** {"data": {"adsid": [...]}}, with an empty list for an unknown app id. */
    private JsonObject adsOf(String appId) throws IOException {
        JsonObject settings = read("adsid.json").getAsJsonObject();
        JsonObject data = new JsonObject();
        data.add("adsid", appId != null && settings.has(appId) ? settings.get(appId) : new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private JsonElement read(String name) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(new File(root, name).toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream input = exchange.getRequestBody();
        byte[] data = new byte[1024];
        int count;
        while ((count = input.read(data)) != -1)
            body.write(data, 0, count);
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2)
                fields.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        return fields;
    }

    private static void sendFile(HttpExchange exchange, String type, File file) throws IOException {
        if (file.isFile())
            send(exchange, type, Files.readAllBytes(file.toPath()));
        else
            exchange.sendResponseHeaders(404, -1);
    }

    /** Sends with Content-Length set, so a download can tell its progress. */
    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream output = exchange.getResponseBody();
        output.write(body);
        output.close();
    }
}
