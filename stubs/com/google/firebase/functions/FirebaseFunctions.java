// Stand-in for Firebase Cloud Functions (FirebaseFunctions): callable functions are posted to the sync relay (stubs/relay/SyncRelay).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A call is the callable protocol's POST of {"data": data} to {relay}/{region}/{name}, with the
 * caller's messaging token in the Firebase-Instance-ID-Token header; the answer's "result" is the
 * call's result. Calls go out one after another, in the order they were made.
 */
public class FirebaseFunctions {

    private static final Map<String, FirebaseFunctions> instances = new HashMap<>();

    private final String region;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Functions");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseFunctions(String region) {
        this.region = region;
    }

    public static synchronized FirebaseFunctions getInstance(String regionOrCustomDomain) {
        FirebaseFunctions functions = instances.get(regionOrCustomDomain);
        if (functions == null) {
            functions = new FirebaseFunctions(regionOrCustomDomain);
            instances.put(regionOrCustomDomain, functions);
        }
        return functions;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    Task<HttpsCallableResult> call(String name, Object data) {
        return Tasks.call(executor, () -> post(name, data));
    }

    private HttpsCallableResult post(String name, Object data) throws IOException {
        FirebaseApp app = FirebaseApp.getInstance();
        String relay = app.getRelayUrl();
        if (relay == null) {
            throw new IOException("UNAVAILABLE: no sync relay set (system property " + FirebaseApp.RELAY_PROPERTY + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(relay + "/" + region + "/" + name).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Firebase-Instance-ID-Token", FirebaseMessaging.getInstance().blockingGetToken());
            byte[] body = new Gson().toJson(Collections.singletonMap("data", data)).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream stream = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
            JsonObject answer = null;
            if (stream != null) {
                try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                    JsonElement parsed = JsonParser.parseReader(reader);
                    if (parsed.isJsonObject()) answer = parsed.getAsJsonObject();
                }
            }
            // Any failure, including a non-200 status or an answer without "result", ends the task
            // with an IOException, unlike Firebase, which fails it with a
            // FirebaseFunctionsException that carries an error code and details.
            if (code != HttpURLConnection.HTTP_OK || answer == null || !answer.has("result")) {
                throw new IOException("Function " + name + " failed (" + code + "): "
                        + (answer != null && answer.has("error") ? answer.get("error") : "no result"));
            }
            return new HttpsCallableResult(new Gson().fromJson(answer.get("result"), Object.class));
        } finally {
            connection.disconnect();
        }
    }
}
