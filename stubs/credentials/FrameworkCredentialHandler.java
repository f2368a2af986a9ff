// Stand-in for androidx.credentials' internal CredentialProviderFrameworkImpl (Android 14's credential service),
// merged under this name. This host has no credential service, so it reports itself unavailable.
package credentials;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;

import java.util.concurrent.Executor;

public final class FrameworkCredentialHandler implements CredentialProvider {
    public FrameworkCredentialHandler(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always false here, unlike the androidx.credentials framework provider, which is
        // available on Android 14 and later.
        return false;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // The request and cancellation signal are ignored, so every call fails.
        executor.execute(() -> callback.onError(
                new GetCredentialProviderConfigurationException("No credential service on this device")));
    }
}
