/*
 * Overlay holding a length-limited text field and a clear button; show adds it to a container and
 * dismiss removes it. The constructor inflates the layout returned by getLayoutRes, so a subclass
 * changes the layout by overriding that method. show fills and focuses the field, asks for the
 * soft keyboard, and wires text, Done, back-press and clear-button listeners to the given
 * callback. The optional show and hide runnables run at the end of show and dismiss.
 */
package input;

import app.account.AppUtils;
import app.dialog.BackPressHandler;
import app.dialog.ClickDispatcher;
import app.selection.TaskTextWatcher;

import ui.ButtonClickListener;
import ui.NoOpClickListener;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarenex.todo.R;
import com.quarenex.todo.view.InputView.CustomEditTextWithBackPressEvent;

import androidx.core.content.ContextCompat;

public class InputBar extends FrameLayout {
    static {
        defaultMode = 0;
    }

    public InputBar(Context context) {
        super(context);
        // getLayoutRes runs from the superclass constructor, so an override executes before
        // subclass fields are assigned and must not read them.
        inflate(context, getLayoutRes(), this);

        inputField = findViewById(R.id.editText);
        // Caps the number of characters the field accepts at an integer resource value.
        inputField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getResources().getInteger(2131427369))});
        clearButton = findViewById(R.id.clearButton);


        findViewById(R.id.inputBarContainer).setOnClickListener(new NoOpClickListener(1));
        findViewById(R.id.inputBarRoot).setOnClickListener(new ClickDispatcher(16, this));
        clearButton.setEnabled(false);
    }

    public final boolean hasInput() {
        Editable editText = inputField.getText();
        if (editText != null) {
            // Whitespace-only text counts as no input: "   " trims to empty and gives false.
            return !editText.toString().trim().isEmpty();
        }

        return false;
    }

    public final void dismiss() {
        visible = false;

        // Before any show, container is null, so dismiss only clears visible and skips removal,
        // keyboard hiding and the hide callback.
        if (container == null) {
            return;
        }

        container.removeView(this);

        AppUtils.hideKeyboard(container);
        if (onHideCallback != null) {
            onHideCallback.run();
        }
    }

    public final void show(ViewGroup container, InputCallback callback, String text) {
        visible = true;
        this.container = container;
        // -1 is MATCH_PARENT for both width and height, so the bar fills the container.
        container.addView(this, new ViewGroup.LayoutParams(-1, -1));

        inputField.setText(text);
        // text must be non-null; "" leaves the clear button disabled, while "abc" enables it.
        clearButton.setEnabled(text.length() > 0);
        // Puts the cursor after the last character, e.g. at index 3 for "abc".
        inputField.setSelection(text.length());
        inputField.requestFocus();

        /* show keyboard */
        View editText = inputField;
        if (editText.requestFocus()) {
            InputMethodManager appEditText = ContextCompat.getSystemService(editText.getContext(), InputMethodManager.class);
            if (appEditText != null) {
                // Flag 1 is SHOW_IMPLICIT.
                appEditText.showSoftInput(editText, 1);
            }
        }

        // addTextChangedListener adds rather than replaces, so each show attaches one more watcher
        // to the same field.
        inputField.addTextChangedListener(new TaskTextWatcher(2, this));

        inputField.setOnEditorActionListener(new EditorActionHandler(this, callback, 2));
        inputField.setOnBackPressListener(new BackPressHandler(17, this));

        clearButton.setOnClickListener(new ButtonClickListener(this, 3, callback));

        if (onShowCallback != null) {
            onShowCallback.run();
        }
    }

    public String[] getCallbackInput() {
        return new String[] {inputField.getText().toString()};
    }

    public int getLayoutRes() {
        return 2131558473;
    }

    public static final int defaultMode;

    public final CustomEditTextWithBackPressEvent inputField;
    public final ImageView clearButton;
    public ViewGroup container;
    public boolean visible;

    public Runnable onShowCallback;
    public Runnable onHideCallback;
    public void setOnHideCallback(Runnable onHide) {
        onHideCallback = onHide;
    }
    public void setOnShowCallback(Runnable onShow) {
        onShowCallback = onShow;
    }
}
