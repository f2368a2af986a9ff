/*
 * Lifecycle callback that records five steps, attach, start, stop, destroy and detach, for each
 * fragment of any FragmentManager it is registered with. Each step writes the same text, the
 * fragment's simple class name plus the step, to Logcat at debug level under one fixed tag and to
 * the Crashlytics log, so crash reports carry the recent fragment history. Steps such as create,
 * resume, pause and the view callbacks are not overridden and are not recorded.
 */
package ui;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Protokolliert die Lebenszyklus-Schritte aller Fragmente in Logcat und im Absturzprotokoll.
 */
public final class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public final void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
        // getSimpleName returns an empty string for an anonymous fragment class, so such entries
        // show only the step.
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": ATTACH");
        FirebaseCrashlytics.getInstance().log(fragment.getClass().getSimpleName() + ": ATTACH");
    }

    @Override
    public final void onFragmentStarted(FragmentManager fm, Fragment fragment) {
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": START");
        FirebaseCrashlytics.getInstance().log(fragment.getClass().getSimpleName() + ": START");
    }

    @Override
    public final void onFragmentStopped(FragmentManager fm, Fragment fragment) {
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": STOP");
        FirebaseCrashlytics.getInstance().log(fragment.getClass().getSimpleName() + ": STOP");
    }

    @Override
    public final void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": DESTROY");
        FirebaseCrashlytics.getInstance().log(fragment.getClass().getSimpleName() + ": DESTROY");
    }

    @Override
    public final void onFragmentDetached(FragmentManager fm, Fragment fragment) {
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": DETACH");
        FirebaseCrashlytics.getInstance().log(fragment.getClass().getSimpleName() + ": DETACH");
    }
}
