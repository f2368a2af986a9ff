package app.navigation;

import androidx.activity.OnBackPressedCallback;

import app.selection.EditTaskFragment;

/**
 * Back in the task editor: asks about unsaved input before the editor closes.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final EditTaskFragment fragment;

    public BackPressCallback(EditTaskFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.onCloseRequested();
    }
}
