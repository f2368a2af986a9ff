// Stand-in for com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException (not served here).
package com.google.android.libraries.identity.googleid;

/** A credential's data could not be read as a Google ID token. */
public final class GoogleIdTokenParsingException extends Exception {
    public GoogleIdTokenParsingException(Throwable cause) {
        super(cause);
    }
}
