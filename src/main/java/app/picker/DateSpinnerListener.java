/*
 * Reacts to selections in the dialog's two custom-capable spinners and writes the chosen value
 * into the shared PickerDialog fields. Mode 0 handles the start spinner's day presets, and any
 * other mode handles a time spinner whose item 0 clears the time. In both modes the row before the
 * footer re-applies the stored custom value. The footer row opens a Material date or time picker.
 * That picker's positive listener stores the pick, adds the label row and selects it, so this
 * listener runs again on that row.
 */
package app.picker;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalDate;

public final class DateSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final PickerDialog dialog;
	public final ExtraItemAdapter adapter;
	public final Spinner spinner;
	/**
	 * 0 selects the date handling; every other value selects the time handling.
	 */
	public final int mode;
	private void ignoreSelection(AdapterView parent) {
	}
	private void ignoreDeselection(AdapterView parent) {
	}
	public DateSpinnerListener(PickerDialog dialog, ExtraItemAdapter adapter, Spinner spinner, int mode) {
		this.mode = mode;
		this.dialog = dialog;
		this.adapter = adapter;
		this.spinner = spinner;
	}
	
	/**
	 * Android also calls this once after layout with the spinner's initial selection, so item 0
	 * writes today's date or clears the time unless a preset row was selected first.
	 */
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		PickerDialog popup;
		long selectedId;
		switch (mode) {
			case 0:
				popup = this.dialog;
				switch (position) {
					case 0: {
						// LocalDate.now() picks the day in the device's zone, and toUtcMillis then
						// encodes that day as its UTC midnight.
						LocalDate localDate = LocalDate.now();
						popup.endDateMillis = PickerDialog.toUtcMillis(localDate);
						return;
					}
					case 1: {
						LocalDate localDate = LocalDate.now().plusDays(1L);
						popup.endDateMillis = PickerDialog.toUtcMillis(localDate);
						return;
					}
					case 2: {
						LocalDate localDate = LocalDate.now().plusWeeks(1L);
						popup.endDateMillis = PickerDialog.toUtcMillis(localDate);
						return;
					}
					// Positions past the presets: with three array options, a label and the
					// footer, getCount() is 5, so 3 is the custom row and 4 the footer; any other
					// position changes nothing.
					default:
						selectedId = position;
						// Item showing the previously picked custom date
						if (adapter.extraLabel != null) {
							if (selectedId == adapter.getCount() - 2) {
								// The date picker's positive listener already wrote the pick to
								// startDateMillis, so this row copies it into the end field.
								popup.endDateMillis = popup.startDateMillis;
								return;
							}
						}

						// Last item opens the date picker
						if (adapter.hasFooter) {
							if (selectedId == adapter.getCount() - 1) {
								SingleDateSelector dateSelector = new SingleDateSelector();
								CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
								long todayMillis = MaterialDatePicker.todayInUtcMilliseconds();
								// Days before today cannot be chosen in the calendar.
								constraintsBuilder.setValidator(DateValidatorPointForward.from(todayMillis));
								// With nothing selected yet the calendar opens at the current month.
								constraintsBuilder.setOpenAt(MaterialDatePicker.thisMonthInUtcMilliseconds());
								CalendarConstraints constraints = constraintsBuilder.build();

								MaterialDatePicker<Long> datePicker = new MaterialDatePicker<>();
								// The picker is configured through its arguments bundle instead of
								// a builder; apart from the title resource, the text and
								// description entries are left null or 0.
								Bundle args = new Bundle();
								args.putInt("OVERRIDE_THEME_RES_ID", 2131951910);
								args.putParcelable("DATE_SELECTOR_KEY", dateSelector);
								args.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
								args.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
								args.putInt("TITLE_TEXT_RES_ID_KEY", 2131886302);
								args.putCharSequence("TITLE_TEXT_KEY", null);
								args.putInt("INPUT_MODE_KEY", 0);
								args.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
								args.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
								args.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
								args.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
								args.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
								args.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
								args.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
								args.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
								datePicker.setArguments(args);
				
								// On every exit from the picker a listener holds this spinner. The
								// cancel and negative-button paths reset it to item 0.
								PickerHolder pickerHolder = new PickerHolder(this, adapter, spinner);
								
								datePicker.addOnPositiveButtonClickListener(pickerHolder);
								SpinnerCancelListener spinnerCancelListener = new SpinnerCancelListener(spinner, 0);
								datePicker.addOnCancelListener(spinnerCancelListener);
								SpinnerClickListener spinnerClickListener = new SpinnerClickListener(spinner, 0);
								datePicker.addOnNegativeButtonClickListener(spinnerClickListener);
				
								// Shown through the dialog's FragmentManager with no tag; the
								// result arrives later through the listeners added above.
								datePicker.show(popup.host, null);
								return;
							}
						}

						return;
				}

			default:
				popup = this.dialog;
				if (position == 0) {
					// Null rather than 0 keeps "no time" distinct from midnight.
					popup.endTimeMillis = null;
					return;
				} else {
					selectedId = position;
					// Item showing the previously picked custom time
					if (adapter.extraLabel != null) {
						if (selectedId == adapter.getCount() - 2) {
							// TimeConfirmListener stored the picked time in startTimeMillis before
							// selecting this row.
							Long selectedTime = popup.startTimeMillis;
							popup.endTimeMillis = selectedTime;
							return;
						}
					}

					// Last item opens the time picker
					if (adapter.hasFooter) {
						if (selectedId == adapter.getCount() - 1) {
							MaterialTimePicker timePicker = new MaterialTimePicker();
							Bundle args = new Bundle();
							args.putInt("TIME_PICKER_TITLE_RES", 0);
							args.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
							args.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
							args.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 2131952406);
							timePicker.setArguments(args);
							// On the positive button the chosen time is stored, the label row is added and then
							// selected, which brings the flow back here at getCount()-2.
							TimeConfirmListener timeConfirmListener = new TimeConfirmListener(this, timePicker, adapter, spinner);
							timePicker.addOnPositiveButtonClickListener(timeConfirmListener);
							// Cancel or the negative button moves the spinner back to item 0,
							// which clears the end time through the branch above.
							SpinnerCancelListener spinnerCancelListener2 = new SpinnerCancelListener(spinner, 1);
							timePicker.addOnCancelListener(spinnerCancelListener2);
							SpinnerClickListener spinnerClickListener2 = new SpinnerClickListener(spinner, 1);
							timePicker.addOnNegativeButtonClickListener(spinnerClickListener2);
				
							timePicker.show(popup.host, null);
							return;
						}
					}

					return;
				}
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
