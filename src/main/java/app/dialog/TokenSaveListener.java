package app.dialog;

import android.content.SharedPreferences;

import app.sharing.TaskSync;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Keeps a fetched sync token: in memory for this process and in the preferences for later starts.
 */
public final class TokenSaveListener implements OnSuccessListener<String> {

    public final int kind;

    public final SharedPreferences prefs;

    public TokenSaveListener(int kind, SharedPreferences prefs) {

        this.kind = kind;
        this.prefs = prefs;

    }

    @Override
    public final void onSuccess(String token) {

        TaskSync.fcmToken = token;

        prefs.edit().putString("PREF_FCM_TOKEN", token).apply();

    }

}
