package com.quarenex.todo.fragment;

import static com.quarenex.todo.PremiumSupport.DAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {

    @Test
    public void theReviewIsAskedForAtMostOnceADay() {
        ActivityController<TodoMainActivity> controller = Screens.launch();
        SharedPreferences prefs = controller.get().getPreferences(Context.MODE_PRIVATE);
        prefs.edit().putInt("task added", 1).apply();
        Screens.tap(controller.get(), "Skip");
        long shown = prefs.getLong("pref_last_shown", 0);
        assertTrue(shown > 0);

        prefs.edit().putLong("pref_last_shown", shown - DAY + 60_000).apply();
        controller.pause().resume();
        Screens.settle();
        assertEquals(shown - DAY + 60_000, prefs.getLong("pref_last_shown", 0));

        prefs.edit().putLong("pref_last_shown", shown - DAY - 1).apply();
        controller.pause().resume();
        Screens.settle();
        assertTrue(prefs.getLong("pref_last_shown", 0) >= shown);
    }
}
