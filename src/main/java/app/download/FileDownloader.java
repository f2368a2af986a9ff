package app.download;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import app.control.EventLogger;
import moreapps.ui.LocalStore;

/**
 * Downloads a file into the app's storage, such as the apps catalogue at start.
 */
public final class FileDownloader {
    /** Host of the apps catalogue. */
    public static final String CATALOGUE_HOST = "apps-catalog.example";
    /**
     * System property that points the catalogue host at another address, such as a loopback server
     * in runs and tests: with "http://127.0.0.1:8080",
     * https://apps-catalog.example/be-apps.json is fetched from http://127.0.0.1:8080/be-apps.json.
     */
    public static final String CATALOGUE_ADDRESS_PROPERTY = "apps.catalog.address";

    private static final long MAX_AGE_MS = TimeUnit.DAYS.toMillis(1);
    private static final int TIMEOUT_MS = 15000;

    private FileDownloader() {
    }

    /** A catalogue younger than a day is kept; an older or missing one is downloaded again. */
    public static boolean shouldSkipDownload(Context context) {
        File file = LocalStore.getCatalogueFile(context);
        return file.isFile() && System.currentTimeMillis() - file.lastModified() < MAX_AGE_MS;
    }

    /**
     * Fetches url into target, replacing it only when the whole file has arrived. It runs on a
     * background thread unless onCallerThread is set. Afterwards callback, if any, runs on
     * callbackHandler, or on the downloading thread when that is null; a failure is logged and
     * skips the callback.
     */
    public static void download(URL url, File target, Runnable callback, boolean onCallerThread,
            Handler callbackHandler) {
        Runnable job = () -> {
            try {
                fetch(resolve(url), target);
            } catch (IOException e) {
                EventLogger.warn("download failed", url, e);
                return;
            }
            if (callback == null) {
                return;
            }
            if (callbackHandler != null) {
                callbackHandler.post(callback);
            } else {
                callback.run();
            }
        };
        if (onCallerThread) {
            job.run();
        } else {
            Thread thread = new Thread(job, "FileDownloader");
            thread.setDaemon(true);
            thread.start();
        }
    }

    static URL resolve(URL url) throws MalformedURLException {
        String address = System.getProperty(CATALOGUE_ADDRESS_PROPERTY);
        if (address == null || address.isEmpty() || !CATALOGUE_HOST.equals(url.getHost())) {
            return url;
        }
        if (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        return new URL(address + url.getFile());
    }

    private static void fetch(URL url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        File part = new File(target.getPath() + ".part");
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            connection.disconnect();
            part.delete();
        }
    }
}
