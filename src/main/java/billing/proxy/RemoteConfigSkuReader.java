package billing.proxy;

import app.main.MainBaseActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.util.Log;

import app.control.EventLogger;

import logging.Logging;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;

public abstract class RemoteConfigSkuReader {
    public static final ArrayList listeners = new ArrayList();

    /**
     * Returns the "sku" string, preferring the activated value over the default. Never null: empty
     * when the context, its config or both values are missing.
     */
    public static String getSkuFromRemoteConfig(ConfigContext configContext) {
        if (configContext == null) {
            Object[] args = new Object[0];
            Logging.INSTANCE.getClass();
            EventLogger.warn(args);
            return "";
        }
        // The context must be a MainBaseActivity, else this cast throws ClassCastException.
        FirebaseRemoteConfig remoteConfig = ((MainBaseActivity) configContext).remoteConfig;
        if (remoteConfig == null) {
            Object[] args = new Object[0];
            Logging.INSTANCE.getClass();
            EventLogger.warn(args);
            return "";
        }
        // The activated value, else the default, else "".
        return remoteConfig.getString("sku");
    }
}
