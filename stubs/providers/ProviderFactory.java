// Stand-in for androidx.credentials' internal provider lookup (CredentialProviderFactory), merged under this name:
// finds the sign-in provider outside the Android framework, here the Play services stand-in.
package providers;

import android.content.Context;

import androidx.credentials.CredentialProvider;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

public final class ProviderFactory {
    private final Context context;

    public ProviderFactory(Context context, int kind) {
        this.context = context;
    }

    public CredentialProvider findProvider() {
        CredentialProvider provider = new CredentialProviderPlayServicesImpl(context);
        return provider.isAvailableOnDevice() ? provider : null;
    }
}
