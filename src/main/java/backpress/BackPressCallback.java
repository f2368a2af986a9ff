package backpress;

import androidx.activity.OnBackPressedCallback;

import app.selection.TasksFragment;

/**
 * Back on the tasks screen while the input is open or a selection mode is active (kind 2): it
 * closes the input, else it leaves the selection mode. Starts disabled.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final TasksFragment fragment;

    public BackPressCallback(int kind, TasksFragment fragment) {
        super(false);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (fragment.inputDialog != null && fragment.inputDialog.visible) {
            fragment.inputDialog.dismiss();
        } else {
            fragment.setMode(1);
        }
    }
}
