// Stand-in for Firebase Messaging's service base class: FirebaseMessaging (stand-in) calls its hooks.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called once for each data message addressed to this install's token. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when this install gets its token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
