// Stand-in for Firebase's default app (com.google.firebase.FirebaseApp): the running Application and the sync relay's address.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

/**
 * The default app stands for the application that runs now (Firebase starts it from a content
 * provider; here it is read from the framework's ActivityThread). Its one option is the address
 * of the sync relay (stubs/relay/SyncRelay), from the system property {@link #RELAY_PROPERTY}.
 */
public class FirebaseApp {

    /** System property holding the relay's base address, e.g. http://127.0.0.1:8765. */
    public static final String RELAY_PROPERTY = "todo.sync.relay";

    private static FirebaseApp defaultApp;

    private final Application application;

    private FirebaseApp(Application application) {
        this.application = application;
    }

    /** The app of the current Application; a new one once the Application changes (as between tests). */
    public static synchronized FirebaseApp getInstance() {
        Application current = currentApplication();
        if (current == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        if (defaultApp == null || defaultApp.application != current) {
            defaultApp = new FirebaseApp(current);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return application;
    }

    /** The relay's base address without a trailing slash, or null when none is set. */
    public String getRelayUrl() {
        String url = System.getProperty(RELAY_PROPERTY);
        if (url == null || url.trim().isEmpty()) return null;
        url = url.trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
