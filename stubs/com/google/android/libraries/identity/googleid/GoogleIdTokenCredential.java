// Stand-in for com.google.android.libraries.identity.googleid.GoogleIdTokenCredential (not served here).
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.CustomCredential;

/** A Google ID token credential; its data bundle carries the token. */
public final class GoogleIdTokenCredential extends CustomCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    public static final String BUNDLE_KEY_ID_TOKEN =
            "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";

    private final String idToken;

    public GoogleIdTokenCredential(String idToken) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, bundle(idToken));
        this.idToken = idToken;
    }

    private static Bundle bundle(String idToken) {
        Bundle data = new Bundle();
        data.putString(BUNDLE_KEY_ID_TOKEN, idToken);
        return data;
    }

    public String getIdToken() {
        return idToken;
    }

    /** Reads the credential back from a response's data; fails when the bundle holds no token. */
    public static GoogleIdTokenCredential createFrom(Bundle data) throws GoogleIdTokenParsingException {
        String idToken = data == null ? null : data.getString(BUNDLE_KEY_ID_TOKEN);
        if (idToken == null) {
            throw new GoogleIdTokenParsingException(new IllegalArgumentException("no ID token in the data"));
        }
        return new GoogleIdTokenCredential(idToken);
    }
}
