// Stand-in for androidx.profileinstaller's install task (DispatchTask kind 0, which the app never runs); installs nothing.
package app.dispatch;

import android.content.Context;

public final class ProfileInstallTask implements Runnable {
    public ProfileInstallTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
