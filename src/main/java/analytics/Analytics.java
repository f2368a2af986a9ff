package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics helper: every screen reports its events here, and they go on to Firebase Analytics
 * once the main activity has handed over its instance.
 */
public final class Analytics {
    public static FirebaseAnalytics firebaseAnalytics;

    private Analytics() {
    }

    /** Logs an event with its parameters given as key, value pairs (none when null). */
    public static void logEvent(String name, Object... keyValues) {
        Bundle params = new Bundle();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.putString(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(name, params);
        }
    }

    public static void logEventWithParam(String name, String key, String value) {
        logEvent(name, key, value);
    }
}
