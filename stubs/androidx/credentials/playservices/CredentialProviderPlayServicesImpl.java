// Stand-in for androidx.credentials.playservices.CredentialProviderPlayServicesImpl: the Google Play services
// sign-in provider. This host has no Google account, so every request fails with NoCredentialException unless a
// test has put a credential on the "device" with setDeviceCredential.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {
    private static volatile Credential deviceCredential;

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    /** Puts the one account credential on this device (null takes it away). For tests. */
    public static void setDeviceCredential(Credential credential) {
        deviceCredential = credential;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            return;
        }
        Credential credential = deviceCredential;
        if (credential != null) {
            for (CredentialOption option : request.getCredentialOptions()) {
                if (option.getType().equals(credential.getType())) {
                    executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
                    return;
                }
            }
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No credentials available")));
    }
}
