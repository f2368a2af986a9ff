package moreapps.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quarenex.bebase.moreapps.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.control.EventLogger;

/**
 * Reads the apps catalogue: a JSON array of {"packageName", "name", "subtitle"} objects.
 */
public final class AppListLoader {
    private AppListLoader() {
    }

    /** The catalogue's apps in file order; empty when it is missing or unreadable. */
    public static List<App> load(Context context) {
        File file = LocalStore.getCatalogueFile(context);
        List<App> apps = new ArrayList<>();
        if (!file.isFile()) {
            return apps;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            App[] parsed = new Gson().fromJson(reader, App[].class);
            if (parsed != null) {
                apps.addAll(Arrays.asList(parsed));
            }
        } catch (IOException | JsonParseException e) {
            EventLogger.warn("apps catalogue unreadable", e);
        }
        return apps;
    }
}
