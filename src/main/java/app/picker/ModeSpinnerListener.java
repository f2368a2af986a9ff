/*
 * Item-selection listener whose behaviour depends on mode. Mode 0 maps a PickerDialog spinner
 * position to its periodIndex. Any other mode un-hides the list selection on a popup taken from
 * the target.
 */
package app.picker;

import android.view.View;
import android.widget.AdapterView;

import m.k0_2;
import m.w0_2;

public final class ModeSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final Object target;
	public final int mode;
	private void ignoreSelection(AdapterView parent) {
	}
	private void ignoreDeselection(AdapterView parent) {
	}
	public ModeSpinnerListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		k0_2 popup;
		switch (mode) {
			case 1:
			default:
				// Skips AdapterView's invalid position -1 and a null popup.
				if (position != -1) {
					popup = ((w0_2) this.target).q;
					if (popup != null) {
						popup.setListSelectionHidden(false);
					}
				}
				
				return;
			case 0:
		}
		// Position p from 0 to 4 stores p + 1, so position 2 gives 3; other positions leave
		// periodIndex unchanged.
		PickerDialog popup1 = (PickerDialog) this.target;
		if (position != 0) {
			if (position != 1) {
				if (position != 2) {
					if (position != 3) {
						if (position == 4) {
							popup1.periodIndex = 5;
						}
					} else {
						popup1.periodIndex = 4;
					}
				} else {
					popup1.periodIndex = 3;
				}
			} else {
				popup1.periodIndex = 2;
			}
		} else {
			popup1.periodIndex = 1;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		switch (mode) {
			case 0:
				return;
			case 1: {
			}
		}
	}
}
