// Stand-in for androidx.credentials.exceptions.NoCredentialException (androidx.credentials is not served here).
package androidx.credentials.exceptions;

/** The device holds no credential that fits the request, e.g. no account is signed in. */
public final class NoCredentialException extends GetCredentialException {
    public NoCredentialException(CharSequence errorMessage) {
        super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", errorMessage);
    }
}
