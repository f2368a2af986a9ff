/*
 * Exercises the lists screen through ListsDriver: start opens it with the default My tasks list,
 * addList and tap drive the UI by visible text, and rows reports each list as a name:number
 * string. The tests cover the duplicate-name dialog, blank names, the add-list hint and when the
 * add button hides.
 */
package com.quarenex.todo.fragment;

import static com.quarenex.todo.ListsDriver.addList;
import static com.quarenex.todo.ListsDriver.lists;
import static com.quarenex.todo.ListsDriver.rows;
import static com.quarenex.todo.ListsDriver.start;
import static com.quarenex.todo.ListsDriver.tap;
import static com.quarenex.todo.ListsDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsFragmentTest {
    /**
     * The complete screen text while the dialog is up, so comparing whole screens also proves
     * nothing else shows behind it.
     */
    private static final List<String> DUPLICATE = Arrays.asList("A list with this name already exists.", "OK");

    @Test
    public void aNameInUseAsksInsteadOfWritingExceptARenameToItsOwnName() {
        TodoMainActivity activity = start();
        addList(activity, "A");
        addList(activity, "A");
        assertEquals(DUPLICATE, Screens.texts(activity));
        // Picks list A for renaming, then tries the taken name My tasks, which must bring up the
        // same dialog.
        tap(activity, "OK", "⋮", "Rename list", "A");
        type(activity, "My tasks");
        tap(activity, "(Save)");
        assertEquals(DUPLICATE, Screens.texts(activity));
        tap(activity, "OK");
        // Neither the second A nor the rename was written: both original rows remain.
        assertEquals(Arrays.asList("My tasks:0", "A:1"), rows());

        // Saving A under its own name is no clash, so no dialog appears and the title bar's action
        // button stays enabled.
        tap(activity, "⋮", "Rename list", "A", "(Save)");
        assertFalse(Screens.texts(activity).contains("OK"));
        assertTrue(lists(activity).titlebar.getActionButtonEnabled());
    }

    @Test
    public void aBlankNameCannotBeSubmitted() {
        TodoMainActivity activity = start();
        tap(activity, "New list");
        View save = Screens.find(Screens.top(activity), "(Save)");
        assertFalse(save.isEnabled());
        EditText field = type(activity, "   ");
        assertFalse(save.isEnabled());
        // 6 is the done editor action, so pressing done on a whitespace-only name must not add a
        // list either.
        field.onEditorAction(6);
        Screens.settle();
        assertEquals(Arrays.asList("My tasks:0"), rows());
        type(activity, "A");
        assertTrue(save.isEnabled());
    }

    @Test
    public void theHintShowsInTheNormalModeUntilAListWasAdded() {
        TodoMainActivity activity = start();
        View hint = lists(activity).addListHint;
        tap(activity, "⋮", "Rename list");
        assertEquals(View.GONE, hint.getVisibility());
        tap(activity, "✕");
        assertEquals(View.VISIBLE, hint.getVisibility());

        addList(activity, "A");
        // Deleting back to a single row still leaves the hint gone, because a list was added once.
        tap(activity, "⋮", "Delete lists", "A", "Done", "Delete list");
        assertEquals(Arrays.asList("My tasks:0"), rows());
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void theAddButtonHidesWithFourListsInEditModesAndUnderTheInputBar() {
        TodoMainActivity activity = start();
        View button = lists(activity).addButton;
        for (String name : Arrays.asList("A", "B", "C")) addList(activity, name);
        // Half a second of looper time lets the button's visibility change take effect before it
        // is read.
        Screens.advance(500);
        assertEquals(View.GONE, button.getVisibility());

        addList(activity, "D");
        Screens.advance(500);
        tap(activity, "⋮", "Share list");
        assertEquals(View.GONE, button.getVisibility());
        tap(activity, "✕", "New list");
        Screens.advance(500);
        assertEquals(View.GONE, button.getVisibility());
        // Back closes the input bar, after which the button shows again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.advance(500);
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
