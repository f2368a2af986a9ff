// Stand-in for the sync backend (the callable cloud function "sendMessage" and the push service behind it): a small HTTP relay on 127.0.0.1.
package relay;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /{region}/sendMessage takes a callable call {"data": {"token": recipient, "data": message}}
 * and queues the message for the recipient's token, unless the recipient is the caller (its token
 * comes in the Firebase-Instance-ID-Token header). GET /messages?token=T hands out the messages
 * queued for T as a JSON array, each one once. Run by hand: main(port), 8765 by default.
 */
public final class SyncRelay {

    public static final String FUNCTION = "sendMessage";

    private final Map<String, List<JsonObject>> queues = new HashMap<>();

    /** Starts a relay on 127.0.0.1 (port 0: any free port; the server tells which). */
    public static HttpServer start(int port) throws IOException {
        SyncRelay relay = new SyncRelay();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", relay::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Sync relay on http://127.0.0.1:" + server.getAddress().getPort()
                + " (give the apps -Dtodo.sync.relay=http://127.0.0.1:" + server.getAddress().getPort() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            // Only the path's ending is checked, so any region segment, or none, reaches
            // sendMessage.
            if (method.equals("POST") && path.endsWith("/" + FUNCTION)) {
                call(exchange);
            } else if (method.equals("GET") && path.equals("/messages")) {
                messages(exchange);
            } else {
                reply(exchange, 404, error("NOT_FOUND", "No such function or resource: " + path));
            }
        } finally {
            exchange.close();
        }
    }

    private void call(HttpExchange exchange) throws IOException {
        JsonObject argument;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            argument = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("data");
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            argument = null;
        }
        JsonElement token = argument == null ? null : argument.get("token");
        JsonElement message = argument == null ? null : argument.get("data");
        if (token == null || !token.isJsonPrimitive() || message == null || !message.isJsonObject()) {
            reply(exchange, 400, error("INVALID_ARGUMENT", "Expected {\"data\": {\"token\": ..., \"data\": {...}}}"));
            return;
        }
        String recipient = token.getAsString();
        // A message addressed to the caller's own token is dropped, yet the caller still gets a
        // null result.
        if (!recipient.equals(exchange.getRequestHeaders().getFirst("Firebase-Instance-ID-Token"))) {
            synchronized (queues) {
                // Messages wait in memory, with no limit or expiry, until a GET for that token
                // collects them. Firebase Cloud Messaging would push them to the device instead.
                queues.computeIfAbsent(recipient, key -> new ArrayList<>()).add(message.getAsJsonObject());
            }
        }
        reply(exchange, 200, "{\"result\":null}");
    }

    private void messages(HttpExchange exchange) throws IOException {
        String token = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("token=")) token = URLDecoder.decode(pair.substring(6), "UTF-8");
        }
        List<JsonObject> due;
        synchronized (queues) {
            // Removing the list hands each queued message out exactly once; a missing or unknown
            // token yields an empty array.
            due = token == null ? null : queues.remove(token);
        }
        JsonArray array = new JsonArray();
        if (due != null) due.forEach(array::add);
        reply(exchange, 200, array.toString());
    }

    private static String error(String status, String message) {
        JsonObject details = new JsonObject();
        details.addProperty("status", status);
        details.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.add("error", details);
        return error.toString();
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
