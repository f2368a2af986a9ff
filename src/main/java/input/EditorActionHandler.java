/*
 * Handles the keyboard Done action for input bars, with behaviour picked by the mode given at
 * construction. Modes 0 and 1 serve the two fields of a DualInputView, and any other mode serves a
 * single-field InputBar. On Done with non-blank first-field text, it collects the field texts,
 * hands them to the callback and returns true to consume the action; otherwise it returns false.
 */
package input;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Objects;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;

    public final InputBar owner;

    public final InputCallback callback;

    public EditorActionHandler(InputBar owner, InputCallback callback, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.mode) {
            case 0: {
                // showDual builds modes 0 and 1 with itself as owner; any other owner here would
                // throw ClassCastException.
                DualInputView dualInput = (DualInputView) this.owner;
                // Every action other than Done is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only the first field is checked for blank text, so the second may be empty:
                    // first "  a " and second "" submit ["  a ", ""], untrimmed.
                    if (dualInput.hasInput()) {
                        String[] input = new String[2];
                        Editable text = dualInput.inputField.getText();
                        // hasInput already returned true only for a non-null Editable, so this
                        // check does not fail on that path.
                        Objects.requireNonNull(text);
                        input[0] = text.toString();
                        Editable text2 = dualInput.editText.getText();
                        Objects.requireNonNull(text2);
                        input[1] = text2.toString();
                        this.callback.onSubmit(input);
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                DualInputView dualInput = (DualInputView) this.owner;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (dualInput.hasInput()) {
                        String[] input = new String[2];
                        Editable text = dualInput.inputField.getText();
                        Objects.requireNonNull(text);
                        input[0] = text.toString();
                        Editable text2 = dualInput.editText.getText();
                        Objects.requireNonNull(text2);
                        input[1] = text2.toString();
                        this.callback.onSubmit(input);
                        return true;
                    }
                }
                return false;
            }
            default: {
                InputBar bar = this.owner;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Besides non-blank text, the clear button must be enabled; the constructor
                    // disables it, and show enables it only when the initial text is non-empty.
                    if (bar.clearButton.isEnabled() && bar.hasInput()) {
                        String[] input = new String[1];
                        Editable text = bar.inputField.getText();
                        Objects.requireNonNull(text);
                        input[0] = text.toString();
                        this.callback.onSubmit(input);
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
