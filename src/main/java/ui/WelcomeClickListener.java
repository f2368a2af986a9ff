package ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.p;

import analytics.Analytics;

import app.account.CredentialProvider;
import app.account.SignInAwaitTask;
import app.account.SignInRequestTask;

import collections.CollectionUtils;

import com.quarenex.bebase.fragments.WelcomeFragment;

import coroutinecontext.CoroutineContext;
import coroutinecontext.EmptyCoroutineContext;

import coroutines.CoroutineBuilders;
import coroutines.Deferred;
import coroutines.Dispatchers;

import credentialapi.GetCredentialRequest;

import futures.FutureCoroutine;

import googleid.GoogleIdOption;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

/**
 * Verarbeitet Klicks auf dem Willkommensbildschirm: Überspringen, Weiter und
 * Google-Anmeldung.
 *
 */
public final class WelcomeClickListener implements View.OnClickListener {
    /**
     * type 0 skips and 1 continues, and both log and then close the fragment. Any other value
     * starts Google sign-in.
     */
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
                // Logged on the click, before any sign-in attempt.
                Analytics.logEvent("WELCOME_GOOGLE_SIGN_IN_CLICK", null);
                Context context = fragment.requireContext();
                p coroutineScope = Q_2.f(fragment);
                CredentialProvider provider = new CredentialProvider(5);
                GoogleIdOption googleIdOption = new GoogleIdOption();
                ArrayList options = new ArrayList<>();
                // The request carries a single option, the Google ID option.
                options.add(googleIdOption);
                GetCredentialRequest getCredentialRequest = new GetCredentialRequest(CollectionUtils.toList(options));
                // Anmeldung im Hintergrund anfordern und das Ergebnis über ein Future melden
                Deferred signInResult = CoroutineBuilders.async(coroutineScope, Dispatchers.BACKGROUND, new SignInRequestTask(provider, context, getCredentialRequest, null), 2);
                // job is given signInResult and becomes the body of the coroutine that completes
                // future.
                SignInAwaitTask job = new SignInAwaitTask(signInResult, null);
                CoroutineContext newContext = CoroutineBuilders.newCoroutineContext(coroutineScope, EmptyCoroutineContext.INSTANCE);
                CompletableFuture future = new CompletableFuture<>();
                FutureCoroutine coroutine = new FutureCoroutine(newContext, future);
                future.handle(coroutine);
                coroutine.start(1, coroutine, job);
                // whenCompleteAsync without an executor runs the callback on the future's default
                // async executor, not on the thread that clicked.
                future.whenCompleteAsync(new GoogleSignInCallback(fragment));
        }
    }
}
