package com.quarenex.todo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Support of the start-flow tests: a clean start, the logged events, the started intents and a catalogue server. */
final class StartSupport {
    static final String CATALOGUE = "src/test/resources/be-apps.json";

    private StartSupport() {
    }

    /** Statics outlive a test: the analytics events and the device's credential are kept in memory. */
    static void reset() {
        events().clear();
        CredentialProviderPlayServicesImpl.setDeviceCredential(null);
    }

    static List<String> events() {
        return FirebaseAnalytics.getInstance(null).events;
    }

    /** The intent the app started last. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Serves the catalogue file on this machine, counting requests, and points the catalogue's address at it. */
    static HttpServer serveCatalogue(int[] requests) throws IOException {
        byte[] body = Files.readAllBytes(Paths.get(CATALOGUE));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/be-apps.json", exchange -> {
            requests[0]++;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("apps.catalog.address", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Launches past the welcome screen and opens the options from the lists screen. */
    static TodoMainActivity options() {
        TodoMainActivity activity = Screens.launch().get();
        Screens.tap(activity, "Skip");
        Screens.tap(activity, "☰");
        return activity;
    }
}
