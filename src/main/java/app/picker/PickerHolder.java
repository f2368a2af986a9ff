package app.picker;

import android.widget.Spinner;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * Groups the listener, adapter and spinner; added to the date picker as its positive-button listener.
 */
public final class PickerHolder implements MaterialPickerOnPositiveButtonClickListener<Long> {
	public final DateSpinnerListener listener;
	public final ExtraItemAdapter adapter;
	public final Spinner spinner;

	public PickerHolder(DateSpinnerListener listener, ExtraItemAdapter adapter, Spinner spinner) {
		this.listener = listener;
		this.adapter = adapter;
		this.spinner = spinner;
	}

	/**
	 * Stores the picked day (UTC midnight) in both date fields, shows it as the adapter's extra row
	 * and selects that row, the way TimeConfirmListener does for a time.
	 */
	@Override
	public void onPositiveButtonClick(Long selection) {
		PickerDialog dialog = listener.dialog;
		dialog.startDateMillis = selection;
		dialog.endDateMillis = selection;
		adapter.extraLabel = PickerDialog.dateLabel(selection);
		adapter.notifyDataSetChanged();
		spinner.setSelection(adapter.getCustomItemPosition(), true);
	}
}
