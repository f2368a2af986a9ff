/*
 * Drives the task editor through the UI of an activity opened by TaskDriver, then reads the stored
 * columns with TaskDriver.rows, which joins tasks to their lists in order. Views are found and
 * tapped by their shown text. taps asserts that every text was found, while single tap calls
 * ignore the result. back goes through the activity's back dispatcher, so the editor's
 * unsaved-changes check runs, and the tests advance 600 before reading the database or the
 * fragment manager.
 */
package app.selection;

import static app.selection.TaskDriver.editor;
import static app.selection.TaskDriver.open;
import static app.selection.TaskDriver.rows;
import static app.selection.TaskDriver.store;
import static app.selection.TaskDriver.task;
import static app.selection.TaskDriver.type;
import static com.quarenex.todo.Screens.tap;
import static com.quarenex.todo.Screens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import app.dispatch.DispatchTask;

import com.quarenex.todo.R;
import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoMainActivity;
import com.quarenex.todo.room.TasksList;
import com.quarenex.todo.room.TodoDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

/** The task editor: a new or an existing task, its reminder picker, unsaved changes and the move to another list. */
@RunWith(RobolectricTestRunner.class)
public class EditTaskScreenTest {

    private static void taps(TodoMainActivity activity, String... texts) {
        for (String text : texts) assertTrue(text, tap(activity, text));
    }

    private static void back(TodoMainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.settle();
    }

    @Test
    public void editorSavesANewTaskWithTheChosenReminder() throws Exception {
        TodoMainActivity activity = open();
        tap(activity, "(Add task)");
        type(activity, R.id.editText, "Milk");
        type(activity, R.id.second_input, "2 l");
        tap(activity, "More options");
        tap(activity, "Add date and time");
        // A new reminder starts at today, with no time and no repeat.
        assertEquals(asList("Today", "No time", "Does not repeat", "Done"), texts(activity));
        ((Spinner) Screens.top(activity).findViewById(R.id.date_spinner)).setSelection(1);
        ((Spinner) Screens.top(activity).findViewById(R.id.repeat_spinner)).setSelection(2);
        // With date item 1 chosen and no time, the label reads tomorrow, all day.
        tap(activity, "Done");
        assertTrue(texts(activity).contains("Tomorrow, All day"));

        // The title bar's action button saves the task.
        editor(activity).titlebar.actionButton.performClick();
        Screens.advance(600);

        // An all-day reminder is stored at local midnight of the chosen day, with all_day 1 and
        // the chosen repeat position 2.
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(asList("Milk|2 l|" + tomorrow + "|1|2"), rows("t.name, t.description, t.date_time, t.all_day, t.repeat"));
        // Saving also closes the editor.
        assertNull(editor(activity));
    }

    @Test
    public void thePickerKeepsAnExistingReminder() throws Exception {
        // 9:30 on 5 March 2030 in the machine's zone, not all day, repeat 3.
        long time = LocalDate.of(2030, 3, 5).atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        TodoMainActivity activity = open(task("Milk", null, time, false, 3, false));
        taps(activity, "Milk", "More options");
        EditTaskFragment editor = editor(activity);
        // A day other than today or tomorrow shows in short date form.
        assertEquals("3/5/30, 9:30 AM", editor.dateTimeButton.getText().toString());
        editor.dateTimeButton.performClick();
        Screens.settle();
        // The picker opens on the stored date, time and repeat, where 3 shows as Monthly.
        assertEquals(asList("Mar 5, 2030", "9:30 AM", "Monthly", "Done"), texts(activity));

        tap(activity, "Done");
        editor.titlebar.actionButton.performClick();
        Screens.advance(600);

        // Done and save with nothing changed keep the same time, all_day 0 and repeat 3.
        assertEquals(asList("Milk|" + time + "|0|3"), rows("t.name, t.date_time, t.all_day, t.repeat"));
    }

    @Test
    public void theLabelSaysTodayForALateTaskOfTodayOutsideUtc() throws Exception {
        TimeZone machineZone = TimeZone.getDefault();
        // The label's today must be judged in the default zone, set here to Tokyo; the finally
        // restores the machine's zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            // Half past eleven at night, late in the local day.
            long time = LocalDate.now().atTime(23, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            TodoMainActivity activity = open(task("Milk", null, time, false, 0, false));
            taps(activity, "Milk", "More options");
            assertEquals("Today, 11:30 PM", editor(activity).dateTimeButton.getText().toString());
        } finally {
            TimeZone.setDefault(machineZone);
        }
    }

    @Test
    public void closingWithChangesAsksAndSaveKeepsThem() throws Exception {
        TodoMainActivity activity = open(task("Milk", null, 0, false, 0, false));
        taps(activity, "Milk", "More options");
        type(activity, R.id.name_input, "Oat milk");

        // A changed name makes back ask before closing.
        back(activity);
        assertEquals(asList("Keep editing?", "Save", "Discard"), texts(activity));
        // Save in the question stores the new name and closes the editor.
        tap(activity, "Save");
        Screens.advance(600);

        assertEquals(asList("Oat milk"), rows("t.name"));
        assertNull(editor(activity));
    }

    @Test
    public void unsavedChangesAreKeptOrDiscardedAndNoChangeAsksNothing() throws Exception {
        TodoMainActivity activity = open(task("Milk", null, 0, false, 0, false));
        taps(activity, "Milk", "More options");
        // With nothing changed, back closes the editor without asking.
        back(activity);
        assertNull(editor(activity));

        taps(activity, "Milk", "More options");
        type(activity, R.id.description_input, "2 l");
        back(activity);
        // Cancelling the question leaves the editor open with the typed description still in it.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.cancel();
        Screens.settle();
        assertEquals("2 l", editor(activity).descriptionInput.getText().toString());
        back(activity);
        // Discard closes the editor and drops the description, so the stored row keeps null.
        tap(activity, "Discard");
        Screens.advance(600);

        assertNull(editor(activity));
        assertEquals(asList("Milk|null"), rows("t.name, t.description"));
    }

    @Test
    public void moveTakesTheTaskToTheEndOfTheChosenList() throws Exception {
        TodoMainActivity activity = open(task("A", null, 0, false, 0, false), task("B", null, 0, false, 0, false));
        TasksList work = new TasksList("Work");
        // Work gets its own task W first, so the moved task must land after it.
        TodoDatabase.executor.submit(new DispatchTask(TaskDriver.repository(activity), 18, new TasksList[] {work})).get();
        store(activity, task("W", null, 0, false, 0, false), work.uid);

        // Picking Work moves A at once, and the editor stays open, as its Move to another list
        // entry still shows.
        taps(activity, "A", "More options", "Move to another list", "Work");
        Screens.advance(600);
        assertEquals(asList("My tasks|B", "Work|W", "Work|A"), rows("l.name, t.name"));
        assertTrue(texts(activity).contains("Move to another list"));

        // Back in the editor, closing (and saving, if it asks) leaves the task where it went.
        back(activity);
        tap(activity, "Save");
        Screens.advance(600);
        // Closing leaves the rows as the move made them, and the tasks screen now in front shows
        // My tasks with only B.
        assertEquals(asList("My tasks|B", "Work|W", "Work|A"), rows("l.name, t.name"));
        assertEquals(asList("←", "(Collaborate)", "⋮", "My tasks", "(Done)", "B", "(Add task)"), texts(activity));
    }

    @Test
    public void theMoveScreensNewListCardCreatesAListToMoveTo() throws Exception {
        TodoMainActivity activity = open(task("A", null, 0, false, 0, false));
        // The move screen's New list card asks for a name; saving it and picking the new Work list
        // moves A there.
        taps(activity, "A", "More options", "Move to another list", "New list");
        type(activity, R.id.editText, "Work");
        taps(activity, "(Save)", "Work");
        Screens.advance(600);
        // My tasks has no task left, so the join gives only Work's row.
        assertEquals(asList("Work|A"), rows("l.name, t.name"));
    }
}
