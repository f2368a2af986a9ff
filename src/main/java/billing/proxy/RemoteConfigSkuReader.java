/*
 * Reads the "sku" string from remote config for a ConfigContext, preferring activated values and
 * falling back to defaults. It returns an empty string whenever no value can be found. A read that
 * finds an activated value also queues one ConfigFetchTask per registered listener on the config
 * executor.
 */
package billing.proxy;

import app.main.MainBaseActivity;

import app.tasks.sync.ConfigFetchTask;

import remoteconfig.ConfigListener;
import remoteconfig.RemoteConfig;

import configstore.ConfigContainer;
import configstore.ConfigSettings;

import android.util.Log;

import app.control.EventLogger;

import logging.Logging;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;

public abstract class RemoteConfigSkuReader {
    public static final ArrayList listeners = new ArrayList();

    public static String getSkuFromRemoteConfig(ConfigContext configContext) {
        if (configContext == null) {
            Object[] args = new Object[0];
            Logging.INSTANCE.getClass();
            EventLogger.warn(args);
            return "";
        }
        // The context must be a MainBaseActivity, since its remoteConfig field is read through a
        // cast.
        RemoteConfig remoteConfig = ((MainBaseActivity) configContext).remoteConfig;
        if (remoteConfig == null) {
            Object[] args = new Object[0];
            Logging.INSTANCE.getClass();
            EventLogger.warn(args);
            return "";
        }
        ConfigSettings configSettings = remoteConfig.configSettings;
        ConfigContainer c = configSettings.activatedCache.getCached();
        String str = null;
        String optString;
        if (c != null) {
            try {
                // A JSONException, as for a missing key, is treated as no activated value.
                optString = c.configs.getString("sku");
            } catch (JSONException e) {
                optString = null;
            }
        } else {
            optString = null;
        }
        if (optString != null) {
            ConfigContainer c2 = configSettings.activatedCache.getCached();
            if (c2 != null) {
                // Activated value found: notify the registered listeners
                HashSet listenerSet = configSettings.listeners;
                // Listeners are iterated while the set's lock is held. Each gets its own task with
                // the activated container, so every successful read notifies them again.
                synchronized (listenerSet) {
                    for (ConfigListener configListener : (HashSet<ConfigListener>) configSettings.listeners) {
                        configSettings.executor.execute(new ConfigFetchTask(configListener, c2));
                    }
                }
            }
        } else {
            ConfigContainer c3 = configSettings.defaultsCache.getCached();
            if (c3 != null) {
                try {
                    str = c3.configs.getString("sku");
                } catch (JSONException ignored) {
                }
            }
            // Without a default the result is the empty string, which BillingProxy replaces with
            // its resource SKU.
            if (str != null) {
                optString = str;
            } else {
                Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key 'sku'.");
                optString = "";
            }
        }
        return optString;
    }
}
