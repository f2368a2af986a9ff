// Stand-in for Firebase Remote Config (no Firebase project here): nothing is fetched, so its activated cache
// (in RemoteConfig.configSettings) stays empty and values come from the defaults cache, if anything fills it.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.RemoteConfig;

public class FirebaseRemoteConfig extends RemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** There is no server to fetch from: nothing new is activated, so the task answers false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
