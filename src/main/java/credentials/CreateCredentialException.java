package credentials;

/**
 * Every constructor passes a type string and the message to the base class.
 */
public final class CreateCredentialException extends androidx.credentials.exceptions.CreateCredentialException {
    // type 2 means unknown, any other value means cancelled by the user
    public CreateCredentialException(CharSequence errorMessage, int type) {
        super(type == 2 ? "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
                : "android.credentials.CreateCredentialException.TYPE_USER_CANCELED", errorMessage);
    }

    /**
     * The type string is passed through without any mapping.
     */
    public CreateCredentialException(String type, CharSequence errorMessage) {
        super(type, errorMessage);
    }
}
