// Stand-in for Firebase Remote Config (no Firebase project here): nothing is fetched, so every value comes
// from the in-app defaults, and a key without a default reads as "".
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** There is no server to fetch from: nothing new is activated, so the task answers false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Nothing is ever activated here, so this is the default, else "". */
    public synchronized String getString(String key) {
        String value = defaults.get(key);
        if (value == null) {
            Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key '" + key + "'.");
            value = "";
        }
        return value;
    }
}
