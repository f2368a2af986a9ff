package com.quarenex.todo;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;


import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.TodoDatabase;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Support of the lists screen's tests: a fresh start past the welcome screen, typing, dragging and the stored lists. */
public final class ListsDriver {
    private ListsDriver() {
    }

    /** A fresh install, past the welcome screen. */
    public static TodoMainActivity start() {
        TodoMainActivity activity = Screens.launch().get();
        tap(activity, "Skip");
        return activity;
    }

    public static ListsFragment lists(TodoMainActivity activity) {
        return (ListsFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListsFragment).findFirst().get();
    }

    /** Taps each text in turn; each must be on the top window. */
    public static void tap(TodoMainActivity activity, String... texts) {
        for (String text : texts) assertTrue(text, Screens.tap(activity, text));
    }

    /** Types into the shown input bar. */
    public static EditText type(TodoMainActivity activity, String text) {
        EditText field = Screens.top(activity).findViewById(R.id.editText);
        field.setText(text);
        return field;
    }

    /** New list card (or button), a name, Save. */
    public static void addList(TodoMainActivity activity, String name) {
        tap(activity, "New list");
        type(activity, name);
        tap(activity, "(Save)");
    }

    /** Long-presses the row showing text and drags it down by rows rows, then releases it. */
    public static void drag(TodoMainActivity activity, String text, float rows) {
        View row = Screens.find(Screens.top(activity), text);
        while (row.getParent() != lists(activity).recyclerView) row = (View) row.getParent();
        View recycler = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(recycler, down, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 20; i++) {
            touch(recycler, down, MotionEvent.ACTION_MOVE, x, y + i * rows * row.getHeight() / 20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        touch(recycler, down, MotionEvent.ACTION_UP, x, y + rows * row.getHeight());
        Screens.advance(1000);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The stored lists as "name:orderId", by orderId. */
    public static List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = TodoDatabase.instance.query("SELECT name, order_id FROM lists ORDER BY order_id, name", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + ":" + c.getInt(1));
        }
        return rows;
    }

    /** Runs a write the way the app does, on the database executor, waits for it and lets the screen follow. */
    public static void write(Runnable write) {
        try {
            TodoDatabase.executor.submit(write).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Screens.settle();
    }
}
