package app.picker;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.android.material.datepicker.A_2;
import com.google.android.material.datepicker.o_2;
import com.google.android.material.datepicker.q_2;
import com.google.android.material.datepicker.x_2;

import java.time.LocalDate;

/**
 * Mode 0 writes only endDateMillis; any other mode writes only endTimeMillis. Both read the
 * adapter's extra row and footer by counting back from getCount().
 */
public final class DateSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final PickerDialog dialog;
	public final ExtraItemAdapter adapter;
	public final Spinner spinner;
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
	
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		PickerDialog popup;
		long selectedId;
		switch (mode) {
			case 0:
				popup = this.dialog;
				switch (position) {
					// Positions 0 to 2 are today, tomorrow and a week ahead. Today is taken in the
					// device zone, then stored as that date's midnight in UTC.
					case 0: {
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
					default:
						selectedId = position;
						// Item showing the previously picked custom date
						if (adapter.extraLabel != null) {
							// With a label and footer the label row is getCount()-2. For example,
							// 3 options give a count of 5: the label is at 3 and the footer at 4.
							if (selectedId == adapter.getCount() - 2) {
								popup.endDateMillis = popup.startDateMillis;
								return;
							}
						}

						// Last item opens the date picker
						if (adapter.hasFooter) {
							// The footer row exists only when hasFooter is set, and it is always
							// the last row.
							if (selectedId == adapter.getCount() - 1) {
								x_2 dateSelector = new x_2();
								com.google.android.material.datepicker.a_2 constraintsBuilder = new com.google.android.material.datepicker.a_2();
								constraintsBuilder.a = com.google.android.material.datepicker.a_2.f;
								constraintsBuilder.b = com.google.android.material.datepicker.a_2.g;
								constraintsBuilder.e = new com.google.android.material.datepicker.e_2(Long.MIN_VALUE);
								long todayMillis = A_2.d().getTimeInMillis();
								constraintsBuilder.e = new com.google.android.material.datepicker.e_2(todayMillis);
								com.google.android.material.datepicker.b_2 constraints = constraintsBuilder.a();
								// Open at the selected month if it lies within the bounds, else at the current month or the first one
								if (constraints.r == null) {
									boolean noSelection = dateSelector.a().isEmpty();
									q_2 endMonth = constraints.p;
									q_2 startMonth = constraints.o;
									q_2 openAt;
									// The short-circuit reads the iterator only when the selection
									// is non-empty, so next() cannot throw NoSuchElementException.
									if (noSelection || (openAt = q_2.c((Long) dateSelector.a().iterator().next())).a(startMonth) < 0
											|| openAt.a(endMonth) > 0) {
										q_2 currentMonth = new q_2(A_2.d());
										openAt = currentMonth.a(startMonth) >= 0 && currentMonth.a(endMonth) <= 0 ? currentMonth : startMonth;
									}

									constraints.r = openAt;
								}

								o_2 datePicker = new o_2<>();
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
								datePicker.W(args);
				
								// On every exit from the picker a listener holds this spinner. The
								// cancel and C0 paths reset it to item 0.
								PickerHolder pickerHolder = new PickerHolder(this, adapter, spinner);
								
								datePicker.B0.add(pickerHolder);
								SpinnerCancelListener spinnerCancelListener = new SpinnerCancelListener(spinner, 0);
								datePicker.D0.add(spinnerCancelListener);
								SpinnerClickListener spinnerClickListener = new SpinnerClickListener(spinner, 0);
								datePicker.C0.add(spinnerClickListener);
				
								datePicker.Z(popup.host, null);
								return;
							}
						}

						// Any other option row past 2 that is neither label nor footer leaves
						// endDateMillis unchanged.
						return;
				}

			default:
				popup = this.dialog;
				// Position 0 clears the time, so the spinner's initial selection or a reset leaves
				// endTimeMillis null.
				if (position == 0) {
					popup.endTimeMillis = null;
					return;
				} else {
					selectedId = position;
					// Item showing the previously picked custom time
					if (adapter.extraLabel != null) {
						// Copies startTimeMillis, which TimeConfirmListener sets together with
						// this label.
						if (selectedId == adapter.getCount() - 2) {
							Long selectedTime = popup.startTimeMillis;
							popup.endTimeMillis = selectedTime;
							return;
						}
					}

					// Last item opens the time picker
					if (adapter.hasFooter) {
						if (selectedId == adapter.getCount() - 1) {
							com.google.android.material.timepicker.l_2 timeModel = new com.google.android.material.timepicker.l_2();
							com.google.android.material.timepicker.i timePicker = new com.google.android.material.timepicker.i();
							Bundle args = new Bundle();
							args.putParcelable("TIME_PICKER_TIME_MODEL", timeModel);
							args.putInt("TIME_PICKER_TITLE_RES", 0);
							args.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
							args.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
							args.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 2131952406);
							timePicker.W(args);
							// On B0 the chosen time is stored, the label row is added and then
							// selected, which brings the flow back here at getCount()-2.
							TimeConfirmListener timeConfirmListener = new TimeConfirmListener(this, timePicker, adapter, spinner);
							timePicker.B0.add(timeConfirmListener);
							SpinnerCancelListener spinnerCancelListener2 = new SpinnerCancelListener(spinner, 1);
							timePicker.D0.add(spinnerCancelListener2);
							SpinnerClickListener spinnerClickListener2 = new SpinnerClickListener(spinner, 1);
							timePicker.C0.add(spinnerClickListener2);
				
							timePicker.Z(popup.host, null);
							return;
						}
					}

					// Other option rows leave endTimeMillis unchanged.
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
