// Stand-in for Firebase Messaging's RemoteMessage: one data message that the sync relay delivered.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

/**
 * As in the real class, the message is the bundle of extras it arrived with (the data's key-value
 * pairs); the data map is built from it by the first reader and kept in {@link #data}.
 */
public final class RemoteMessage {

    public final Bundle bundle;

    public ArrayMap<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
