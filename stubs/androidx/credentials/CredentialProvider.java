// Stand-in for androidx.credentials.CredentialProvider (androidx.credentials is not served here).
package androidx.credentials;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.exceptions.GetCredentialException;

import java.util.concurrent.Executor;

/** A source of credentials on the device that answers sign-in requests. */
public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback);
}
