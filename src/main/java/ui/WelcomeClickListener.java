/*
 * Handles the welcome screen's buttons by type. Types 0 and 1 log a skip or continue event and
 * close the fragment; any other type starts Google sign-in. Sign-in runs as a chain: an async
 * coroutine on the IO dispatcher runs SignInRequestTask with a request holding one
 * GetGoogleIdOption. A second coroutine awaits that result and exposes it as a CompletableFuture,
 * and GoogleSignInCallback handles the future.
 */
package ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.Analytics;

import app.account.CredentialProvider;
import app.account.SignInAwaitTask;
import app.account.SignInRequestTask;

import kotlin.collections.CollectionsKt;

import com.quarenex.bebase.fragments.WelcomeFragment;

import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import androidx.credentials.GetCredentialRequest;

import kotlinx.coroutines.future.FutureKt;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

/**
 * Verarbeitet Klicks auf dem Willkommensbildschirm: Überspringen, Weiter und
 * Google-Anmeldung.
 *
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final int type;
    public final WelcomeFragment fragment;

    public WelcomeClickListener(WelcomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Analytics.logEvent("WELCOME_SKIP", null);
                fragment.close();
                break;
            case 1:
                Analytics.logEvent("WELCOME_CONTINUE", null);
                fragment.close();
                break;
            default:
                Analytics.logEvent("WELCOME_GOOGLE_SIGN_IN_CLICK", null);
                // The context is taken before launching, so the background task holds it for the
                // whole request.
                Context context = fragment.requireContext();
                // Both coroutines run in the fragment's lifecycle scope, so they are cancelled
                // when its lifecycle is destroyed. The future then completes exceptionally, and
                // the callback gets a null result.
                LifecycleCoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(fragment);
                CredentialProvider provider = new CredentialProvider(5);
                GetGoogleIdOption googleIdOption = new GetGoogleIdOption();
                ArrayList options = new ArrayList<>();
                options.add(googleIdOption);
                GetCredentialRequest getCredentialRequest = new GetCredentialRequest(CollectionsKt.toList(options));
                // Anmeldung im Hintergrund anfordern und das Ergebnis über ein Future melden
                Deferred signInResult = BuildersKt.async(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SignInRequestTask(provider, context, getCredentialRequest));
                SignInAwaitTask job = new SignInAwaitTask(signInResult);
                // The future's coroutine starts at once under CoroutineStart.DEFAULT and completes
                // with whatever SignInAwaitTask returns.
                CompletableFuture future = FutureKt.future(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
                // The callback runs on the main thread, which sets the view model and closes the
                // screen.
                future.whenCompleteAsync(new GoogleSignInCallback(fragment), ContextCompat.getMainExecutor(context));
        }
    }
}
