package app.tasks.sync;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;

import com.quarenex.todo.fragment.ListsFragment;

/**
 * Negative button of the share offer after a new list. From the fourth offer on
 * (dismissOnClick), pressing it stops the offer for good.
 */
public final class SharePopupDismissListener implements DialogButtonListener {
    public final ListsFragment fragment;
    public final boolean dismissOnClick;

    public SharePopupDismissListener(ListsFragment fragment, boolean dismissOnClick) {
        this.fragment = fragment;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public void onButtonClick(ActionDialog dialog) {
        if (dismissOnClick) {
            fragment.prefs.edit().putBoolean("share list popup dont show", true).apply();
        }
    }
}
