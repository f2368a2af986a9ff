package app.selection;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import app.tasks.AddTaskRunnable;
import app.tasks.ReminderSlot;
import app.tasks.TaskRepository;
import app.tasks.TasksViewModel;

import com.quarenex.todo.R;
import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoMainActivity;
import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TodoDatabase;

import java.util.ArrayList;
import java.util.List;

/** Support of the tasks screen's and the task editor's tests: "My tasks" of a fresh install, open, with stored tasks. */
final class TaskDriver {
    private TaskDriver() {
    }

    /** A fresh install past the welcome screen; the tasks are stored in "My tasks", which is then opened. */
    static TodoMainActivity open(Task... tasks) throws Exception {
        TodoMainActivity activity = Screens.launch().get();
        Screens.tap(activity, "Skip");
        String listUid = listUid("My tasks");
        for (Task task : tasks) store(activity, task, listUid);
        Screens.tap(activity, "My tasks");
        Screens.advance(600);
        return activity;
    }

    static TaskRepository repository(Activity activity) {
        return new ViewModelProvider((TodoMainActivity) activity).get(TasksViewModel.class).repository;
    }

    /** Stores the task at the end of the list, the way the quick add does. */
    static void store(Activity activity, Task task, String listUid) throws Exception {
        task.listId = listUid;
        TodoDatabase.executor.submit(new AddTaskRunnable(repository(activity), true, task, true)).get();
        Screens.settle();
    }

    static String listUid(String name) {
        try (Cursor c = TodoDatabase.instance.query("SELECT uid FROM lists WHERE name = ?", new Object[] {name})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static Task task(String name, String description, long dateTime, boolean allDay, int repeat, boolean completed) {
        Task task = new Task("", name, description, new ReminderSlot(dateTime, allDay, repeat));
        task.completed = completed;
        return task;
    }

    /** The stored tasks' columns (of tasks t and their lists l), joined by "|", in list order. */
    static List<String> rows(String columns) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = TodoDatabase.instance.query("SELECT " + columns
                + " FROM tasks t JOIN lists l ON l.uid = t.list_id ORDER BY t.order_id, t.rowid", null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder(String.valueOf(c.getString(0)));
                for (int i = 1; i < c.getColumnCount(); i++) row.append('|').append(c.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    static EditText type(Activity activity, int id, String text) {
        EditText field = Screens.top(activity).findViewById(id);
        field.setText(text);
        return field;
    }

    /** The row of the tasks screen that shows this name. */
    static View row(Activity activity, String name) {
        return (View) Screens.find(Screens.top(activity), name).getParent().getParent();
    }

    static void check(Activity activity, String name) {
        row(activity, name).findViewById(R.id.check_icon).performClick();
        Screens.advance(600);
    }

    static EditTaskFragment editor(TodoMainActivity activity) {
        return (EditTaskFragment) activity.getSupportFragmentManager().findFragmentById(R.id.dialog);
    }
}
