// Stand-in for Firebase Messaging's RemoteMessage: one data message that the sync relay delivered.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    /** The message's data payload, as the sender passed it to the callable function. */
    public Map<String, String> getData() {
        return data;
    }
}
