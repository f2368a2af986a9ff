// Stand-in for androidx.credentials.CredentialOption (androidx.credentials is not served here).
package androidx.credentials;

/** One kind of credential that a request asks for, told apart by its type. */
public abstract class CredentialOption {
    private final String type;

    protected CredentialOption(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
