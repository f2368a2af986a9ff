// Stand-in for androidx.credentials.GetCredentialRequest (androidx.credentials is not served here).
package androidx.credentials;

import java.util.List;

/** A sign-in request: the credential options the app accepts. */
public class GetCredentialRequest {
    private final List<CredentialOption> credentialOptions;

    public GetCredentialRequest(List<? extends CredentialOption> credentialOptions) {
        this.credentialOptions = java.util.Collections.unmodifiableList(credentialOptions);
    }

    public List<CredentialOption> getCredentialOptions() {
        return credentialOptions;
    }
}
