package credentials;

import androidx.credentials.exceptions.GetCredentialException;

/**
 * Thrown when a get credential operation fails for an unknown reason.
 */
public final class GetCredentialUnknownException extends GetCredentialException {

    /**
     * Constructs a new {@link GetCredentialUnknownException} with associated error message.
     *
     * @param errorMessage the detailed message for the exception
     */
    public GetCredentialUnknownException(CharSequence errorMessage) {
        // Uses an android.credentials type string, unlike the unsupported exception, which uses an
        // androidx one.
        super("android.credentials.GetCredentialException.TYPE_UNKNOWN", errorMessage);
    }
}
