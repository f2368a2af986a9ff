package app.control;

import android.util.Log;

import java.util.Arrays;

/** The app's debug log: its callers hand over the values that describe what happened. */
public final class EventLogger {
    private static final String TAG = "Todo";

    private EventLogger() {
    }

    /** The class also stands for a library's task continuation (TaskRepository.submitCallable, never called by the app). */
    public EventLogger(int kind) {
    }

    public static void log(Object... values) {
        Log.d(TAG, Arrays.toString(values));
    }

    public static void info(Object... values) {
        Log.i(TAG, Arrays.toString(values));
    }

    public static void warn(Object... values) {
        Log.w(TAG, Arrays.toString(values));
    }

    public static void error(Object... values) {
        Log.e(TAG, Arrays.toString(values));
    }
}
