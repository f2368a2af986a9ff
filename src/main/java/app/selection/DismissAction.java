package app.selection;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;

/**
 * Dialog button that only closes the dialog (the dialog dismisses itself after any button).
 */
public final class DismissAction implements DialogButtonListener {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onButtonClick(ActionDialog dialog) {
    }
}
