package app.dialog;

import com.quarenex.todo.view.InputView;

import input.InputBar;

/**
 * Back key in a field of an input bar: closes the bar. Kind 16 is the second field of a
 * DualInputView, 17 the field of an InputBar; both close the whole bar.
 */
public final class BackPressHandler implements InputView.CustomEditTextWithBackPressEvent.OnBackPressListener {
    public final int kind;
    public final InputBar target;

    public BackPressHandler(int kind, InputBar target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBackPress() {
        target.dismiss();
    }
}
