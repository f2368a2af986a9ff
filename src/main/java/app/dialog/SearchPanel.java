package app.dialog;

import android.widget.EditText;

/** A search field that ClickDispatcher kind 0 clears. */
public interface SearchPanel {
    EditText getSearchInput();

    void updateState();
}
