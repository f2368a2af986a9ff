// Stand-in for androidx.credentials.CustomCredential (androidx.credentials is not served here).
package androidx.credentials;

import android.os.Bundle;

/** A credential of a type that the library does not know itself, such as a Google ID token. */
public class CustomCredential extends Credential {
    public CustomCredential(String type, Bundle data) {
        super(type, data);
    }
}
