/*
 * Handles completion of the Google sign-in future. Only a result of Boolean.TRUE counts as
 * success. FALSE, a null result or any error logs the failure event, and the error is not
 * otherwise read.
 */
package ui;

import com.quarenex.bebase.fragments.WelcomeFragment;

import java.util.function.BiConsumer;

import analytics.Analytics;


public final class GoogleSignInCallback implements BiConsumer {
    public final WelcomeFragment fragment;

    public GoogleSignInCallback(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result, Object error) {
        Boolean success = (Boolean) result;
        Throwable throwable = (Throwable) error;
        if (Boolean.TRUE.equals(success)) {
            Analytics.logEvent("WELCOME_GOOGLE_SIGN_IN_SUCCESS", null);
            // setValue must run on the main thread, which holds because WelcomeClickListener runs
            // this callback on the main executor.
            fragment.viewModel.signedIn.setValue(Boolean.TRUE);
        } else {
            Analytics.logEvent("WELCOME_GOOGLE_SIGN_IN_FAIL", null);
        }

        // Nur schließen, solange das Fragment noch an eine Activity gebunden ist
        if (fragment.getActivity() != null)
            fragment.close();
    }
}
