/*
 * Deletes the only list through the overflow menu and checks that the lists screen then shows no
 * rows, only the header, the new-list card and its hint. After a relaunch there must still be no
 * rows, which shows the default list is not created a second time.
 */
package ui;

import static com.quarenex.todo.ListsDriver.rows;
import static com.quarenex.todo.ListsDriver.start;
import static com.quarenex.todo.ListsDriver.tap;
import static org.junit.Assert.assertEquals;

import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Kind 2, the lists screen's observer of the stored lists. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataObserverListsTest {

    @Test
    public void theDefaultListIsCreatedOnlyOnceAndNoListHidesTheMenus() {
        TodoMainActivity activity = start();
        tap(activity, "⋮", "Delete lists", "My tasks", "Done", "Delete list");

        assertEquals(Collections.emptyList(), rows());
        assertEquals(Arrays.asList("☰", "My lists", "New list", "Tap the card above to create another list"),
                Screens.texts(activity));
        // The activity is finished before relaunching, so the second check runs against a new
        // activity.
        activity.finish();
        Screens.launch();
        assertEquals(Collections.emptyList(), rows());
    }
}
