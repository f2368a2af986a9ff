package app.account

import android.content.Context
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The Google sign-in request, run as a coroutine: asks the device's credential provider for a
 * Google ID token and, when one comes back, records that the user is signed in (the flag that
 * [AppUtils.isSignedIn] reads). Answers whether sign-in worked; a refused request throws.
 */
class SignInRequestTask(
    val provider: CredentialProvider,
    val context: Context,
    val request: GetCredentialRequest,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val response = CredentialProvider.getCredential(context, request) as GetCredentialResponse
        CredentialProvider.extractGoogleIdToken(response) ?: return false
        context.getSharedPreferences(CredentialProvider::class.java.simpleName, Context.MODE_PRIVATE)
            .edit().putBoolean("isSignedIn", true).apply()
        return true
    }
}
