/*
 * When a picker dialog is cancelled, moves the held spinner back to item 0 with animation; both
 * mode branches do the same.
 */
package app.picker;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerCancelListener implements DialogInterface.OnCancelListener {
	public final int mode;
	public final Spinner spinner;

	public SpinnerCancelListener(Spinner spinner, int mode) {
		this.mode = mode;
		this.spinner = spinner;
	}

	@Override
	public final void onCancel(DialogInterface di) {
		int selectedIndex;
		switch (mode) {
			case 0:
				selectedIndex = 0;
				// The change to item 0 reaches the spinner's own listener, which then stores the
				// item-0 value.
				this.spinner.setSelection(selectedIndex, true);
				return;
			default:
				selectedIndex = 0;
				this.spinner.setSelection(selectedIndex, true);
		}
	}

}
