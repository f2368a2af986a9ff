/*
 * Click listener that changes no state: for type 0 it returns at once, and for other types it only
 * reads InputBar.defaultMode into a local.
 */
package ui;

import android.view.View;

import input.InputBar;

public final class NoOpClickListener implements View.OnClickListener {
    public final int type;

    public NoOpClickListener(int type) {
        this.type = type;
    }

    private final void ignore(View view) {}

    @Override
    public final void onClick(View view) {
        if (type != 0) {
            int defaultMode = InputBar.defaultMode;
        }
    }
}
