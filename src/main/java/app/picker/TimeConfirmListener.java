/*
 * Positive-button handler of the time picker. It turns the chosen hour and minute into
 * milliseconds of the day and stores that as both start and end time on the dialog. It then shows
 * the time as the adapter's extra row and selects that row, which makes DateSpinnerListener copy
 * the start time again.
 */
package app.picker;

import android.view.View;
import android.widget.Spinner;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoField;

public final class TimeConfirmListener implements View.OnClickListener {
	public final DateSpinnerListener spinnerListener;
	public final MaterialTimePicker timePicker;
	public final ExtraItemAdapter adapter;
	public final Spinner spinner;

	public TimeConfirmListener(DateSpinnerListener spinnerListener, MaterialTimePicker timePicker, ExtraItemAdapter adapter, Spinner spinner) {
		this.spinnerListener = spinnerListener;
		this.timePicker = timePicker;
		this.adapter = adapter;
		this.spinner = spinner;
	}

	@Override
	public final void onClick(View view) {
		DateSpinnerListener listener = spinnerListener;
		
		// LocalTime.of throws for hours outside 0 to 23; the modulo keeps the value in range.
		int hour = timePicker.getHour() % 24;
		int minute = timePicker.getMinute();
		LocalTime localTime = LocalTime.of(hour, minute);
		PickerDialog dialog = listener.dialog;
		// 14:05 gives (14 × 60 + 5) × 60,000 = 50,700,000.
		long timeOfDay = localTime.get(ChronoField.MILLI_OF_DAY);
		dialog.startTimeMillis = timeOfDay;
		dialog.endTimeMillis = timeOfDay;
		DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
		adapter.extraLabel = localTime.format(formatter);
		// The position is read after the refresh so that it counts the new row instead of
		// returning 0.
		adapter.notifyDataSetChanged();
		int position = adapter.getCustomItemPosition();
		spinner.setSelection(position, true);
	}
}
