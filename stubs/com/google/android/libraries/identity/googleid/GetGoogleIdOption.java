// Stand-in for com.google.android.libraries.identity.googleid.GetGoogleIdOption (Google ID is not served here).
package com.google.android.libraries.identity.googleid;

import androidx.credentials.CredentialOption;

/** Asks for a Google ID token credential. */
public final class GetGoogleIdOption extends CredentialOption {
    public GetGoogleIdOption() {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL);
    }
}
