package moreapps.ui;

import android.content.Context;

import com.quarenex.bebase.moreapps.App;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the more-apps screen finds its data: the downloaded catalogue and the app icons in the
 * app's files directory.
 */
public final class LocalStore {
    /** The catalogue file in the files directory. */
    public static final String CATALOGUE_FILE = "be-apps.json";

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private LocalStore() {
    }

    public static File getCatalogueFile(Context context) {
        return new File(context.getFilesDir(), CATALOGUE_FILE);
    }

    /** True when the catalogue has been downloaded and lists at least one app. */
    public static boolean isMoreAppsAvailable(Context context) {
        return !AppListLoader.load(context).isEmpty();
    }

    /** An app's icon is named after the last part of its package name, e.g. "notes" for a.b.notes. */
    public static File getIconFile(Context context, App app) {
        String[] parts = app.getPackageName().split("\\.");
        return new File(context.getFilesDir(), parts[parts.length - 1]);
    }
}
