// Stand-in for Firebase Cloud Messaging (FirebaseMessaging): a stable token per install, and delivery of the messages that the sync relay (stubs/relay/SyncRelay) holds for it.
package com.google.firebase.messaging;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The token is made once per install and kept in the app's files, so it survives restarts. Once it
 * is known, a background thread asks the relay for the messages addressed to it and hands each one,
 * once, to the app's own messaging service (the manifest's com.google.firebase.MESSAGING_EVENT
 * service). Without a relay address there is no token: getToken() fails.
 */
public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String TOKEN_FILE = "sync_token";
    private static final long POLL_MILLIS = 500;

    private static volatile FirebaseMessaging instance;

    private final FirebaseApp app;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging");
        thread.setDaemon(true);
        return thread;
    });
    private String token;
    private Thread poller;
    private FirebaseMessagingService service;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    /** One instance per app; a new app (as in the next test) replaces it and stops the old polling. */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.call(executor, this::blockingGetToken);
    }

    /** The token, made and stored on the first call; starts the delivery of its messages. */
    public synchronized String blockingGetToken() throws IOException {
        String relay = app.getRelayUrl();
        if (relay == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE: no sync relay set (system property "
                    + FirebaseApp.RELAY_PROPERTY + ")");
        }
        boolean fresh = false;
        if (token == null) {
            File file = new File(app.getApplicationContext().getFilesDir(), TOKEN_FILE);
            if (!file.exists()) {
                Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                fresh = true;
            }
            token = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        }
        if (poller == null) {
            String own = token;
            poller = new Thread(() -> poll(relay, own), "Firebase-Messaging-Poll");
            poller.setDaemon(true);
            poller.start();
        }
        if (fresh) {
            try {
                service().onNewToken(token);
            } catch (RuntimeException e) {
                Log.w(TAG, "The messaging service failed on its new token", e);
            }
        }
        return token;
    }

    private void poll(String relay, String own) {
        while (instance == this) {
            try {
                for (Map<String, String> data : fetch(relay, own)) {
                    Bundle extras = new Bundle();
                    data.forEach(extras::putString);
                    try {
                        service().onMessageReceived(new RemoteMessage(extras));
                    } catch (RuntimeException e) {
                        Log.w(TAG, "The messaging service failed on a message", e);
                    }
                }
            } catch (IOException e) {
                // The relay is not reachable now: ask again on the next round.
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static List<Map<String, String>> fetch(String relay, String own) throws IOException {
        URL url = new URL(relay + "/messages?token=" + URLEncoder.encode(own, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("relay answered " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, new TypeToken<List<Map<String, String>>>() { }.getType());
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The app's messaging service, made once and attached to the application like a started service. */
    private synchronized FirebaseMessagingService service() {
        if (service == null) {
            Application application = (Application) app.getApplicationContext();
            Intent intent = new Intent(MESSAGING_EVENT).setPackage(application.getPackageName());
            List<ResolveInfo> found = application.getPackageManager().queryIntentServices(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("No service for " + MESSAGING_EVENT + " in the manifest");
            }
            String name = found.get(0).serviceInfo.name;
            try {
                FirebaseMessagingService created = (FirebaseMessagingService) Class
                        .forName(name, true, FirebaseMessaging.class.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                // Service.attach(Context, ActivityThread, String, IBinder, Application, Object) is
                // hidden; it gives the service its base context and getApplication().
                for (Method method : Service.class.getDeclaredMethods()) {
                    if (method.getName().equals("attach") && method.getParameterCount() == 6) {
                        method.invoke(created, application.getBaseContext(), null, name, null, application, null);
                    }
                }
                created.onCreate();
                service = created;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot start " + name, e);
            }
        }
        return service;
    }
}
