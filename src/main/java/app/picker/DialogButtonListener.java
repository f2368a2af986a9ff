package app.picker;

/**
 * Action of a dialog button (ChoiceItem.value); runs before the dialog is dismissed.
 */
public interface DialogButtonListener {
    void onButtonClick(ActionDialog dialog);
}
