// Stand-in for androidx.credentials.exceptions.GetCredentialException (androidx.credentials is not served here).
package androidx.credentials.exceptions;

/** Why a sign-in request failed: a type string and a message. */
public abstract class GetCredentialException extends Exception {
    private final String type;
    private final CharSequence errorMessage;

    protected GetCredentialException(String type, CharSequence errorMessage) {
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
