package common;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Small shared helpers that unrelated callers reach under one name.
 */
public abstract class Analytics {

    /**
     * True for the AssertionError that some Android versions throw when closing a socket: it has a
     * cause and its message mentions "getsockname failed".
     */
    public static boolean isSocketCloseError(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }

    /** Gives the window's status bar dark icons on a light screen (lightBars) or light ones. */
    public static void setupWindow(Window window, boolean lightBars) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightBars);
    }
}
