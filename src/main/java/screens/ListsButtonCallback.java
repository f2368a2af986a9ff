package screens;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;

/**
 * Deny button of the invite dialog: nothing to do, the dialog closes itself.
 */
public final class ListsButtonCallback implements DialogButtonListener {
    public final int kind;

    public ListsButtonCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onButtonClick(ActionDialog dialog) {
    }
}
