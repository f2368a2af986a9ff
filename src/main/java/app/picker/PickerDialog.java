/*
 * Dialog that edits a schedule held in public fields: a day as UTC midnight, a time as
 * milliseconds of the day, and a period index. Callers may preset the start fields and periodIndex
 * before the dialog is shown. onCreate builds the three spinners and turns presets into selected
 * custom rows. Only then does it attach DateSpinnerListener and ModeSpinnerListener, which write
 * the end fields and periodIndex as the user chooses. The Material pickers launched from the
 * spinners are shown through host.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;

import app.dialog.ClickDispatcher;
import app.selection.TaskDialogCallback;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import androidx.fragment.app.FragmentManager;

public final class PickerDialog extends Dialog {
	public final FragmentManager host;
	/**
	 * Day picked in the date picker, as UTC midnight in epoch milliseconds; it is read back when
	 * the custom date row is selected.
	 */
	public Long startDateMillis;
	/**
	 * Picked time of day in milliseconds; 8:30 is 30,600,000.
	 */
	public Long startTimeMillis;
	public Long endDateMillis;
	/**
	 * Null means no time was chosen.
	 */
	public Long endTimeMillis;
	/**
	 * 0 leaves the mode spinner at its default; 1 to 5 mirror mode positions 0 to 4.
	 */
	public int periodIndex;
	public TaskDialogCallback dateSelector;

	public PickerDialog(Context context, FragmentManager host) {
		super(context);
		this.host = host;
	}

	// Start of the given day in UTC, as epoch milliseconds
	public static long toUtcMillis(LocalDate date) {
		// 1970-01-02 gives 86,400,000 whatever the device's zone.
		LocalDateTime atStart = date.atStartOfDay();
		ZonedDateTime zoned = atStart.atZone(ZoneOffset.UTC);
		Instant instant = zoned.toInstant();
		long millis = instant.toEpochMilli();

		return millis;
	}
	
	// Label of a day given as its UTC midnight, as the date spinner's custom row shows it
	public static String dateLabel(long utcMillis) {
		// Converting in UTC keeps the label on the encoded day; west of UTC the device zone would
		// show the previous day.
		LocalDate date = Instant.ofEpochMilli(utcMillis).atZone(ZoneOffset.UTC).toLocalDate();
		return date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
	}

	@Override
	public final void onCreate(Bundle state) {
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int layoutId = 2131558452;
		setContentView(layoutId);
		Window window = this.getWindow();
		// Without a window nothing below is wired, and the dialog has no listeners.
		if (window == null) {
			return;
		}

		window.setBackgroundDrawable((Drawable) null);
		int viewId = 2131361907;
		Button confirmButton = (Button) this.findViewById(viewId);
		ClickDispatcher confirmListener = new ClickDispatcher(12,this);
		confirmButton.setOnClickListener(confirmListener);
		int startDateSpinnerId = 2131362291;
		Spinner startDateSpinner = (Spinner) this.findViewById(startDateSpinnerId);
		int endDateSpinnerId = 2131362293;
		Spinner endDateSpinner = (Spinner) this.findViewById(endDateSpinnerId);
		int modeSpinnerId = 2131362292;
		Spinner modeSpinner = (Spinner) this.findViewById(modeSpinnerId);
		Context context = this.getContext();
		int optionResId = 2130903045;
		// Both custom-capable spinners get a footer row for the pickers; the mode adapter has
		// none, so its positions match its array.
		boolean hasFooter = true;
		ExtraItemAdapter startDateAdapter = new ExtraItemAdapter(context, optionResId, hasFooter);
		optionResId = 2130903048;
		ExtraItemAdapter endDateAdapter = new ExtraItemAdapter(context, optionResId, hasFooter);
		optionResId = 2130903047;
		hasFooter = false;
		ExtraItemAdapter modeAdapter = new ExtraItemAdapter(context, optionResId, hasFooter);
	
		startDateSpinner.setAdapter(startDateAdapter);
		endDateSpinner.setAdapter(endDateAdapter);
		modeSpinner.setAdapter(modeAdapter);
		// A reminder preset by the caller shows as the custom rows and is selected, so the first
		// report of each spinner keeps it instead of resetting to today, no time and no repeat.
		if (startDateMillis != null) {
			// The label is set before setSelection because getCustomItemPosition returns 0 while
			// extraLabel is null.
			startDateAdapter.extraLabel = dateLabel(startDateMillis);
			startDateSpinner.setSelection(startDateAdapter.getCustomItemPosition(), false);
		}
		if (startTimeMillis != null) {
			// Milliseconds times 1,000,000 gives nanoseconds of the day, so 30,600,000 ms becomes
			// 8:30.
			endDateAdapter.extraLabel = LocalTime.ofNanoOfDay(startTimeMillis * 1000000L)
					.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
			endDateSpinner.setSelection(endDateAdapter.getCustomItemPosition(), false);
		}
		if (periodIndex > 0) {
			// Reverses ModeSpinnerListener's shift: periodIndex 3 selects position 2.
			modeSpinner.setSelection(periodIndex - 1, false);
		}
	
		// Listeners are attached last, so the preset selections above are already in place when
		// the first report reaches them.
		DateSpinnerListener startCustomListener = new DateSpinnerListener(this, startDateAdapter, startDateSpinner, 0);
		startDateSpinner.setOnItemSelectedListener(startCustomListener);
		DateSpinnerListener endCustomListener = new DateSpinnerListener(this, endDateAdapter, endDateSpinner, 1);
		endDateSpinner.setOnItemSelectedListener(endCustomListener);
		ModeSpinnerListener modeListener = new ModeSpinnerListener(0, this);
		modeSpinner.setOnItemSelectedListener(modeListener);
	}
}
