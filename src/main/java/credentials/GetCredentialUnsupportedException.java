package credentials;

import androidx.credentials.exceptions.GetCredentialException;

/**
 * Represents the exception thrown when getting a credential is not supported.
 */
public final class GetCredentialUnsupportedException extends GetCredentialException {

    /**
     * Constructs a new {@link GetCredentialUnsupportedException} with an associated error message
     * if you wish to explain the cause of the exception.
     *
     * @param errorMessage the detailed message for the exception
     */
    public GetCredentialUnsupportedException(String errorMessage) {
        // The type is an androidx.credentials string, not an android.credentials one, so callers
        // that match on type must check this exact string.
        super(
                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION",
                errorMessage
        );
    }

}
