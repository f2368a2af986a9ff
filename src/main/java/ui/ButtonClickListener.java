/*
 * Shared click handler whose type chooses both the action and the classes that environment and
 * user are cast to. Type 0 opens a credit link's URL. Type 1 runs a dialog choice and then
 * dismisses the dialog. Type 2 submits both fields of a DualInputView. Any other value submits an
 * InputBar's input. A type paired with objects of the wrong classes throws ClassCastException on
 * click.
 */
package ui;

import android.view.View;

import app.account.AppUtils;
import app.picker.ActionDialog;
import app.picker.ChoiceItem;
import app.picker.DialogButtonListener;

import input.DualInputView;
import input.InputBar;
import input.InputCallback;

/**
 * Klick-Empfänger für mehrere Ansichten; der Typ wählt die Aktion.
 *
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object environment, user;

    public ButtonClickListener(Object environment, int type, Object user) {
        this.type = type;
        this.environment = environment;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                LinkAdapter outer = (LinkAdapter) environment;
                CreditLink link = (CreditLink) user;
                // requireContext throws IllegalStateException if the credits fragment is no longer
                // attached when the row is clicked.
                AppUtils.openUrl(outer.fragment.requireContext(), link.url);
                break;
            case 1:
                ActionDialog dialog = (ActionDialog) environment;
                DialogButtonListener clickListener = ((ChoiceItem) user).value;
                // A choice without a listener still closes the dialog, because dismiss runs
                // outside the null check.
                if (clickListener != null)
                    clickListener.onButtonClick(dialog);
                dialog.dismiss();
                break;
            case 2:
                DualInputView inputView = (DualInputView) environment;
                InputCallback callback = (InputCallback) user;
                // Both fields are submitted in order: inputField first, then editText.
                String[] value = new String[2];
                value[0] = inputView.inputField.getText().toString();
                value[1] = inputView.editText.getText().toString();
                callback.onSubmit(value);
                break;

            default:
                InputBar inputBar = (InputBar) environment;
                InputCallback callback2 = (InputCallback) user;
                String[] value2 = inputBar.getCallbackInput();
                callback2.onSubmit(value2);
                break;
        }
    }
}
