/*
 * When the picker's negative button is clicked, moves the held spinner back to item 0 with
 * animation; the result is the same for every mode.
 */
package app.picker;

import android.view.View;
import android.widget.Spinner;

public final class SpinnerClickListener implements View.OnClickListener {
	public final int mode;
	public final Spinner spinner;

	public SpinnerClickListener(Spinner spinner, int mode) {
		this.mode = mode;
		this.spinner = spinner;
	}

	@Override
	public final void onClick(View view) {
		int selectedIndex;
		switch (mode) {
			case 0:
				selectedIndex = 0;
				this.spinner.setSelection(selectedIndex, true);
				return;
			default:
				selectedIndex = 0;
				this.spinner.setSelection(selectedIndex, true);
		}
	}

}
