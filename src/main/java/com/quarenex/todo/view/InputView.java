package com.quarenex.todo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Holder of the input bars' text field.
 */
public final class InputView {
    private InputView() {
    }

    /**
     * Text field that reports the back key while it has focus: the keyboard would otherwise take
     * the key and the bar would stay open.
     */
    public static class CustomEditTextWithBackPressEvent extends AppCompatEditText {
        public interface OnBackPressListener {
            void onBackPress();
        }

        private OnBackPressListener onBackPressListener;

        public CustomEditTextWithBackPressEvent(Context context) {
            super(context);
        }

        public CustomEditTextWithBackPressEvent(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOnBackPressListener(OnBackPressListener listener) {
            onBackPressListener = listener;
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                    && onBackPressListener != null) {
                onBackPressListener.onBackPress();
                return true;
            }
            return super.onKeyPreIme(keyCode, event);
        }
    }
}
