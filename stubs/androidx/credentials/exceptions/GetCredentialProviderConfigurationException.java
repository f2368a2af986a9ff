// Stand-in for androidx.credentials.exceptions.GetCredentialProviderConfigurationException (not served here).
package androidx.credentials.exceptions;

/** No credential provider is set up on the device. */
public final class GetCredentialProviderConfigurationException extends GetCredentialException {
    public GetCredentialProviderConfigurationException(CharSequence errorMessage) {
        super("androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION", errorMessage);
    }
}
