package app.dialog;

import android.widget.EditText;

/** A password field whose visibility ClickDispatcher kind 2 toggles. */
public interface PasswordHolder {
    EditText getPasswordField();

    void updateState();
}
