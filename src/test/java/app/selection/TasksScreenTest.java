/*
 * Drives the tasks screen of one list through TaskDriver and Screens under Robolectric. Each test
 * opens the activity on tasks built with task(...) and acts by tapping visible text or typing into
 * views. It then checks two things: the stored rows, read back by rows(columns) as "a|b|c"
 * strings, and the texts on screen. Dates are epoch milliseconds from utc or local. Tests that
 * depend on the zone switch the JVM default and restore it in finally, so later tests keep the
 * machine's zone.
 */
package app.selection;

import static app.selection.TaskDriver.check;
import static app.selection.TaskDriver.open;
import static app.selection.TaskDriver.row;
import static app.selection.TaskDriver.rows;
import static app.selection.TaskDriver.store;
import static app.selection.TaskDriver.task;
import static app.selection.TaskDriver.type;
import static com.quarenex.todo.Screens.tap;
import static com.quarenex.todo.Screens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quarenex.todo.R;
import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.TimeZone;

/** The tasks screen of a list: its rows and views, quick add, edit in place, complete, delete and share. */
@RunWith(RobolectricTestRunner.class)
public class TasksScreenTest {

    /**
     * Epoch milliseconds for 09:30 UTC on the given day, so utc(2030, 1, 14) is exactly seven days
     * of milliseconds after utc(2030, 1, 7).
     */
    private static long utc(int year, int month, int day) {
        return LocalDateTime.of(year, month, day, 9, 30).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /**
     * Epoch milliseconds for a wall-clock time in the JVM default zone, read at call time, so it
     * must be called after TimeZone.setDefault has set the zone under test.
     */
    private static long local(int year, int month, int day, int hour, int minute) {
        return LocalDateTime.of(year, month, day, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void aListShowsItsTitleAndTasks() throws Exception {
        TodoMainActivity activity = open(task("Milk", null, 0, false, 0, false), task("Bread", null, 0, false, 0, false));

        // Each task adds "(Done)" and then its name, in the order given to open; the bar entries
        // come first and the add button's text comes last.
        assertEquals(asList("←", "(Collaborate)", "⋮", "My tasks", "(Done)", "Milk", "(Done)", "Bread", "(Add task)"),
                texts(activity));
    }

    @Test
    public void quickAddStoresNameAndDescriptionAtTheEndAndCountsIt() throws Exception {
        TodoMainActivity activity = open(task("Bread", null, 0, false, 0, false));
        tap(activity, "(Add task)");
        // An empty name: Done adds nothing and the add button stays off.
        EditText name = type(activity, R.id.editText, " ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(Screens.top(activity).findViewById(R.id.clearButton).isEnabled());

        type(activity, R.id.editText, "Milk");
        type(activity, R.id.second_input, "2 l");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The clock is moved forward before the checks; the same step follows the edit below and
        // the back press in the empty-view test.
        Screens.advance(600);

        // The new task is stored after Bread with its description, while Bread's unset description
        // reads back as null.
        assertEquals(asList("Bread|null", "Milk|2 l"), rows("t.name, t.description"));
        assertTrue(texts(activity).contains("Milk"));
        // The counter is 1, not 2, because the attempt with a blank name above was not counted.
        assertEquals(1, activity.getPreferences(0).getInt("task added", 0));
    }

    @Test
    public void tappingARowEditsItsNameAndDescriptionInPlace() throws Exception {
        TodoMainActivity activity = open(task("Milk", "1 l", 0, false, 0, false));
        tap(activity, "Milk");
        // Tapping the row fills the second input with the stored description, so the editor starts
        // from the saved values.
        assertEquals("1 l", ((TextView) Screens.top(activity).findViewById(R.id.second_input)).getText().toString());

        type(activity, R.id.editText, "Oat milk");
        type(activity, R.id.second_input, "2 l");
        // Here "(Add task)" saves the edit; the single row afterwards shows the task was renamed
        // rather than added beside the old one.
        tap(activity, "(Add task)");
        Screens.advance(600);

        assertEquals(asList("Oat milk|2 l"), rows("t.name, t.description"));
        assertTrue(texts(activity).contains("Oat milk"));
    }

    @Test
    public void checkCompletesATaskAndARepeatingOneComesBackAWeekLater() throws Exception {
        long monday = utc(2030, 1, 7);
        TodoMainActivity activity = open(task("Bread", null, 0, false, 0, false), task("Gym", null, monday, false, 2, false));

        // Checking Bread only sets completed to 1. Gym repeats with kind 2 from Monday 2030-01-07.
        // It stays done with repeat set to 0, and an open copy carrying the repeat is added on
        // 2030-01-14, so the repeat moves to the newest occurrence.
        check(activity, "Bread");
        check(activity, "Gym");

        assertEquals(asList("Bread|0|0|1", "Gym|" + monday + "|0|1", "Gym|" + utc(2030, 1, 14) + "|2|0"),
                rows("t.name, t.date_time, t.repeat, t.completed"));
    }

    @Test
    public void nextOccurrenceOfEachRepeatKindAndNoneForADoneTask() throws Exception {
        TodoMainActivity activity = open(task("Daily", null, utc(2030, 12, 31), false, 1, false),
                task("Monthly", null, utc(2030, 1, 31), false, 3, false),
                task("Yearly", null, utc(2028, 2, 29), false, 4, false),
                task("Done", null, utc(2030, 1, 1), false, 1, true));

        for (String name : asList("Daily", "Monthly", "Yearly", "Done")) check(activity, name);

        // Daily on 2030-12-31 rolls into 2031-01-01. Monthly on 2030-01-31 has no 31 February and
        // lands on 2030-02-28. Yearly on 2028-02-29 has no 29 February in 2029 and lands on
        // 2029-02-28. Done was already completed, so checking only reopens it, with date and
        // repeat unchanged and no copy.
        assertEquals(asList("Daily|" + utc(2030, 12, 31) + "|0|1", "Daily|" + utc(2031, 1, 1) + "|1|0",
                        "Monthly|" + utc(2030, 1, 31) + "|0|1", "Monthly|" + utc(2030, 2, 28) + "|3|0",
                        "Yearly|" + utc(2028, 2, 29) + "|0|1", "Yearly|" + utc(2029, 2, 28) + "|4|0",
                        "Done|" + utc(2030, 1, 1) + "|1|0"),
                rows("t.name, t.date_time, t.repeat, t.completed"));
    }

    @Test
    public void theNextOccurrenceKeepsTheLocalTimeAcrossDaylightSavingAndTheLocalDayAtMidnight() throws Exception {
        TimeZone machineZone = TimeZone.getDefault();
        // In Berlin the week from 2030-03-25 contains the switch to summer time on Sunday
        // 2030-03-31, and 00:30 local time in winter is still the previous day in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            TodoMainActivity activity = open(task("Weekly", null, local(2030, 3, 25, 9, 30), false, 2, false),
                    task("Monthly", null, local(2030, 1, 31, 0, 30), false, 3, false));

            check(activity, "Weekly");
            check(activity, "Monthly");

            // Weekly must land on 09:30 local time on 2030-04-01, which is seven days less one
            // hour; a fixed 7 × 24 hours would give 10:30. Monthly at 00:30 on 2030-01-31 is 23:30
            // UTC on 2030-01-30. A month added in UTC gives 2030-02-28 23:30 UTC, which is
            // 2030-03-01 in Berlin, not the expected 2030-02-28.
            assertEquals(asList("Weekly|" + local(2030, 3, 25, 9, 30) + "|1", "Weekly|" + local(2030, 4, 1, 9, 30) + "|0",
                            "Monthly|" + local(2030, 1, 31, 0, 30) + "|1", "Monthly|" + local(2030, 2, 28, 0, 30) + "|0"),
                    rows("t.name, t.date_time, t.completed"));
        } finally {
            TimeZone.setDefault(machineZone);
        }
    }

    @Test
    public void deleteModeDeletesTheSelectedTasks() throws Exception {
        TodoMainActivity activity = open(task("A", null, 0, false, 0, false), task("B", null, 0, false, 0, false),
                task("C", null, 0, false, 0, false));
        // Each tap must find its text, and the assertion message names the one that failed: open
        // the menu, enter delete mode, select A and C, then finish the selection with Done.
        for (String text : asList("⋮", "Delete tasks", "A", "C", "Done")) assertTrue(text, tap(activity, text));
        assertEquals(asList("Delete the selected tasks?", "Delete tasks", "Cancel"), texts(activity));

        // The dialog's confirm button has the same text as the menu entry, and only the dialog is
        // on screen now.
        tap(activity, "Delete tasks");

        assertEquals(asList("B"), rows("t.name"));
        assertEquals(asList("←", "(Collaborate)", "⋮", "My tasks", "(Done)", "B"), texts(activity));
    }

    @Test
    public void shareModeSendsTheTappedTaskAsText() throws Exception {
        TodoMainActivity activity = open(task("Milk", "2 l", 0, false, 0, false));
        // In share mode, tapping a row shares it at once instead of opening it for editing.
        for (String text : asList("⋮", "Share task", "Milk")) assertTrue(text, tap(activity, text));

        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The name and the description each take a line, followed by two fixed lines.
        assertEquals("Milk\n2 l\nShared from To-do.\nGet To-do and keep your lists with you.",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Back leaves the share mode before it leaves the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Index 3 is where the title sits in the normal bar, as in the first test, so the screen
        // has left share mode.
        assertEquals("My tasks", texts(activity).get(3));
    }

    @Test
    public void aSharedTaskShowsItsLocalDateAndTimeOutsideUtc() throws Exception {
        TimeZone machineZone = TimeZone.getDefault();
        // New York makes the local and UTC dates differ: 21:30 on 2030-03-05 there is 02:30 on
        // 2030-03-06 in UTC, yet the text must show Mar 5 and 9:30 PM.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            TodoMainActivity activity = open(task("Milk", null, local(2030, 3, 5, 21, 30), false, 0, false));
            for (String text : asList("⋮", "Share task", "Milk")) assertTrue(text, tap(activity, text));

            Intent send = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String text = send.getStringExtra(Intent.EXTRA_TEXT);
            // Only the part before the fixed footer is compared; the empty line stands for the
            // missing description.
            assertEquals("Milk\n\nMar 5, 2030, 9:30 PM\n", text.substring(0, text.indexOf("Shared from")));
        } finally {
            TimeZone.setDefault(machineZone);
        }
    }

    @Test
    public void emptyAndAllDoneViewsLeadToAddingAndToTheRows() throws Exception {
        TodoMainActivity activity = open();
        tap(activity, "No tasks yet. Tap here to add one.");
        assertTrue(texts(activity).contains("[Task name]"));
        // Back closes the input before it leaves the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.advance(600);
        // With no tasks the bar has no "⋮" menu, and the empty view sits between the title and the
        // add button.
        assertEquals(asList("←", "(Collaborate)", "My tasks", "No tasks yet. Tap here to add one.", "(Add task)"),
                texts(activity));

        // The task is stored straight into the list's uid, and the screen follows the data: a
        // single done task turns the empty view into the all-done view.
        store(activity, task("Milk", null, 0, false, 0, true), TaskDriver.listUid("My tasks"));
        assertEquals(asList("←", "(Collaborate)", "My tasks", "All tasks are done. Show them", "(Add task)"),
                texts(activity));
        tap(activity, "All tasks are done. Show them");
        // Tapping the all-done view reveals the done row, and the menu returns.
        assertEquals(asList("←", "(Collaborate)", "⋮", "My tasks", "(Done)", "Milk", "(Add task)"), texts(activity));

        store(activity, task("Bread", null, 0, false, 0, false), TaskDriver.listUid("My tasks"));
        assertEquals(asList("←", "(Collaborate)", "⋮", "My tasks", "(Done)", "Milk", "(Done)", "Bread", "(Add task)"),
                texts(activity));
    }

    @Test
    public void rowDateLabelFollowsTheDayTheTimeAndCompletion() throws Exception {
        // The framework's clock (DateUtils.isToday) starts at a fixed time under Robolectric: set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        LocalDate today = LocalDate.now();
        ZoneId zone = ZoneId.systemDefault();
        TodoMainActivity activity = open(
                task("All day", null, today.atStartOfDay(zone).toInstant().toEpochMilli(), true, 0, false),
                task("Timed", null, today.atTime(9, 30).atZone(zone).toInstant().toEpochMilli(), false, 1, false),
                task("Other day", null, LocalDate.of(2030, 3, 5).atStartOfDay(zone).toInstant().toEpochMilli(), true, 4, false),
                task("Done", null, today.atStartOfDay(zone).toInstant().toEpochMilli(), true, 0, true));

        // All four labels are built into one string, so a failing assertion shows every row at
        // once; "-" marks a hidden date and " ↻" a visible repeat icon.
        StringBuilder labels = new StringBuilder();
        for (String name : asList("All day", "Timed", "Other day", "Done")) {
            View row = row(activity, name);
            TextView date = row.findViewById(R.id.task_date);
            labels.append(name).append(": ").append(date.getVisibility() == View.VISIBLE ? date.getText() : "-")
                    .append(row.findViewById(R.id.repeat_icon).getVisibility() == View.VISIBLE ? " ↻" : "").append("; ");
        }
        // An all-day task today reads "Today", a timed one adds its time, a task on another day
        // shows "05 Mar", and a done task hides its date; the icon shows only on the two repeating
        // open tasks.
        assertEquals("All day: Today; Timed: Today 09:30 ↻; Other day: 05 Mar ↻; Done: -; ", labels.toString());
    }
}
