// Stand-in for androidx.credentials.CredentialManagerCallback (androidx.credentials is not served here).
package androidx.credentials;

/** Receives the outcome of a credential request: one result or one error. */
public interface CredentialManagerCallback<R, E extends Throwable> {
    void onResult(R result);

    void onError(E e);
}
