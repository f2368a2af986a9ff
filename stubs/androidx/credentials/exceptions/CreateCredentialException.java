// Stand-in for androidx.credentials.exceptions.CreateCredentialException (androidx.credentials is not served here).
package androidx.credentials.exceptions;

/** Why saving a credential failed: a type string and a message. */
public abstract class CreateCredentialException extends Exception {
    private final String type;
    private final CharSequence errorMessage;

    protected CreateCredentialException(String type, CharSequence errorMessage) {
        super(errorMessage == null ? null : errorMessage.toString());
        this.type = type;
        this.errorMessage = errorMessage;
    }

    public String getType() {
        return type;
    }

    public CharSequence getErrorMessage() {
        return errorMessage;
    }
}
