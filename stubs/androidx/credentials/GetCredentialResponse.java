// Stand-in for androidx.credentials.GetCredentialResponse (androidx.credentials is not served here).
package androidx.credentials;

/** The answer to a sign-in request: the credential the user picked. */
public class GetCredentialResponse {
    private final Credential credential;

    public GetCredentialResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
