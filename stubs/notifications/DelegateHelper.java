// Stand-in for firebase-messaging's notification-delegate helper (TaskRunnable mode 0, which the app never builds): changes nothing.
package notifications;

import android.app.NotificationManager;

public final class DelegateHelper {
    public static void configure(NotificationManager manager) {
    }

    public static void reset(NotificationManager manager) {
    }
}
