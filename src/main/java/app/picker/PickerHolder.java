package app.picker;

import android.widget.Spinner;

/**
 * Groups the listener, adapter and spinner that are added to datePicker.B0.
 */
public final class PickerHolder {
	public final DateSpinnerListener listener;
	public final ExtraItemAdapter adapter;
	public final Spinner spinner;

	public PickerHolder(DateSpinnerListener listener, ExtraItemAdapter adapter, Spinner spinner) {
		this.listener = listener;
		this.adapter = adapter;
		this.spinner = spinner;
	}
}
