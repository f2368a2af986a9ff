package ui;

import android.util.Log;

import crashlog.CrashLog;

import fragmentbase.FragmentHost;
import fragmentlifecycle.FragmentLifecycleCallbacks;

/**
 * Protokolliert die Lebenszyklus-Schritte aller Fragmente in Logcat und im Absturzprotokoll.
 */
public final class FragmentLifecycleLogger extends FragmentLifecycleCallbacks {

    /**
     * Only attach, start, stop, destroy and detach are overridden here, so no other lifecycle step
     * is logged.
     */
    @Override
    public final void onAttach(FragmentHost fragment) {
        // Each step goes to Logcat under the BaseMainFragment tag and to the crash log with the
        // same text. For an anonymous fragment class getSimpleName is empty, leaving only ":
        // ATTACH".
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": ATTACH");
        CrashLog.getInstance().log(fragment.getClass().getSimpleName() + ": ATTACH");
    }

    @Override
    public final void onStart(FragmentHost fragment) {
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": START");
        CrashLog.getInstance().log(fragment.getClass().getSimpleName() + ": START");
    }

    @Override
    public final void onStop(FragmentHost fragment) {
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": STOP");
        CrashLog.getInstance().log(fragment.getClass().getSimpleName() + ": STOP");
    }

    @Override
    public final void onDestroy(FragmentHost fragment) {
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": DESTROY");
        CrashLog.getInstance().log(fragment.getClass().getSimpleName() + ": DESTROY");
    }

    @Override
    public final void onDetach(FragmentHost fragment) {
        Log.d("BaseMainFragment", fragment.getClass().getSimpleName() + ": DETACH");
        CrashLog.getInstance().log(fragment.getClass().getSimpleName() + ": DETACH");
    }
}
