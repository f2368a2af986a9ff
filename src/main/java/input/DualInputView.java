/*
 * Two-field variant of the input bar. showDual first runs the base show with the first text, then
 * fills the second field. It rewires Done on both fields to submit both texts through one callback
 * and gives the action button the second callback.
 */
package input;

import app.dialog.BackPressHandler;

import ui.ButtonClickListener;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarenex.todo.view.InputView.CustomEditTextWithBackPressEvent;

public final class DualInputView extends InputBar {
    public DualInputView(Context context) {
        super(context);
    }

    public final void showDual(ViewGroup container, InputCallback callback, InputCallback performed, String text1, String text2) {
        show(container, callback, text1);

        // Replaces the single-value Done listener that show just installed, so Done here submits
        // both fields.
        inputField.setOnEditorActionListener(new EditorActionHandler(this, callback, 0));

        editText.setText(text2);
        editText.setOnEditorActionListener(new EditorActionHandler(this, callback, 1));
        editText.setOnBackPressListener(new BackPressHandler(16, this));

        actionButton.setOnClickListener(new ButtonClickListener(this, 2, performed));
    }

    @Override
    public int getLayoutRes() {
        return 2131558457;
    }

    @Override
    public String[] getCallbackInput() {
        /* access super */
        return new String[] { super.getCallbackInput()[0], editText.getText().toString() };
    }

    public CustomEditTextWithBackPressEvent editText;
    public TextView actionButton;
}
