/*
 * Each test starts the app past the welcome screen with ListsDriver.start, drives the lists screen
 * by tapping shown texts and typing into the input bar, then checks two things: the texts Screens
 * reads from the top window and the rows ListsDriver.rows reads from the lists table as
 * "name:orderId". Screens.tap settles the main looper after each tap, so an assertion can follow a
 * tap directly. Writes made outside the screen go through ListsDriver.write or are followed by
 * Screens.settle, so the screen has caught up before it is read.
 */
package com.quarenex.todo;

import static com.quarenex.todo.ListsDriver.addList;
import static com.quarenex.todo.ListsDriver.lists;
import static com.quarenex.todo.ListsDriver.rows;
import static com.quarenex.todo.ListsDriver.start;
import static com.quarenex.todo.ListsDriver.tap;
import static com.quarenex.todo.ListsDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dispatch.DispatchTask;
import app.selection.TasksFragment;
import app.tasks.AddTaskRunnable;

import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/** The jobs of the lists screen, run as a user does, each read back from the screen and the database. */
@RunWith(RobolectricTestRunner.class)
public class ListsScreenTest {

    /**
     * Keeps only the texts after the "My lists" heading, which drops the title bar; on a first
     * start that leaves "My tasks", "New list" and the hint. If the heading isn't shown, indexOf
     * gives -1 and the sublist is the whole screen.
     */
    private static List<String> shownLists(TodoMainActivity activity) {
        List<String> texts = Screens.texts(activity);
        return texts.subList(texts.indexOf("My lists") + 1, texts.size());
    }

    @Test
    public void firstStartShowsTheDefaultListAndTheHint() {
        TodoMainActivity activity = start();

        // On a fresh install only the default list exists, stored with orderId 0, and the hint
        // under the new-list card is visible.
        assertEquals(Arrays.asList("☰", "(Collaborate)", "⋮", "My lists", "My tasks", "New list",
                "Tap the card above to create another list"), Screens.texts(activity));
        assertEquals(View.VISIBLE, lists(activity).addListHint.getVisibility());
        assertEquals(Arrays.asList("My tasks:0"), rows());
    }

    @Test
    public void aNewListIsStoredAndShownLast() {
        TodoMainActivity activity = start();
        tap(activity, "New list");
        type(activity, "Shop");
        tap(activity, "(Save)");

        // The new list takes the next orderId, 1, and is shown after "My tasks" but before the
        // "New list" card; with two lists the hint is no longer among the shown texts.
        assertEquals(Arrays.asList("My tasks", "Shop", "New list"), shownLists(activity));
        assertEquals(Arrays.asList("My tasks:0", "Shop:1"), rows());
    }

    @Test
    public void tappingAListOpensItsTasks() {
        TodoMainActivity activity = start();
        // The uid is read before the tap so it can be compared with the "listId" argument of the
        // opened tasks fragment, which is the last one in the manager.
        String uid = lists(activity).lists.get(0).uid;
        tap(activity, "My tasks");

        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        Fragment top = shown.get(shown.size() - 1);
        assertTrue(top instanceof TasksFragment);
        assertEquals(uid, top.requireArguments().getString("listId"));
    }

    @Test
    public void renameSavesAndDiscardRestoresTheOldName() {
        TodoMainActivity activity = start();
        // "⋮" opens the menu, "Rename list" enters rename mode and tapping "My tasks" picks the
        // row; the new name is stored on Save, while the mode is still open.
        tap(activity, "⋮", "Rename list", "My tasks");
        type(activity, "Home");
        tap(activity, "(Save)");
        assertEquals(Arrays.asList("Home:0"), rows());

        // Pressing back in rename mode asks whether to discard; Discard writes the old name back,
        // so both the table and the screen show "My tasks" again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.settle();
        tap(activity, "Discard");
        assertEquals(Arrays.asList("My tasks:0"), rows());
        assertEquals(Arrays.asList("My tasks", "New list", "Tap the card above to create another list"),
                shownLists(activity));
    }

    @Test
    public void deleteRemovesTheSelectedLists() {
        TodoMainActivity activity = start();
        addList(activity, "A");
        addList(activity, "B");
        // Delete mode lets several rows be picked, and one pick is enough to enable the title
        // bar's action button; "Done" then asks for confirmation and "Delete lists" confirms,
        // leaving only the default list.
        tap(activity, "⋮", "Delete lists", "A");
        assertTrue(lists(activity).titlebar.getActionButtonEnabled());
        tap(activity, "B", "Done", "Delete lists");

        assertEquals(Arrays.asList("My tasks:0"), rows());
        assertEquals(Arrays.asList("My tasks", "New list", "Tap the card above to create another list"),
                shownLists(activity));
    }

    @Test
    public void shareSendsTheListAsText() {
        TodoMainActivity activity = start();
        ListsFragment fragment = lists(activity);
        // The task is written through the same runnable the app uses, on the database executor, so
        // the shared text counts it.
        Task task = new Task(fragment.lists.get(0).uid, "Milk");
        ListsDriver.write(new AddTaskRunnable(fragment.viewModel.repository, true, task, false));
        tap(activity, "⋮", "Share list", "My tasks");

        // Sharing opens a chooser wrapping an ACTION_SEND intent whose text starts with the list
        // name, the task count and the numbered tasks.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("My tasks, 1 tasks:\n\n1. Milk\n"));
    }

    @Test
    public void draggingARowSavesTheNewOrder() {
        TodoMainActivity activity = start();
        addList(activity, "A");
        // Dragging "My tasks" down by one and a half row heights puts it below "A"; the swap is
        // stored, giving "A" orderId 0 and "My tasks" orderId 1.
        ListsDriver.drag(activity, "My tasks", 1.5f);

        assertEquals(Arrays.asList("A", "My tasks", "New list"), shownLists(activity));
        assertEquals(Arrays.asList("A:0", "My tasks:1"), rows());
    }

    @Test
    public void listsAndTheirOrderSurviveARestart() {
        TodoMainActivity activity = start();
        addList(activity, "A");
        // The orderIds of the two loaded lists are swapped in memory and written through the
        // repository; settle lets the write finish before the activity is finished.
        List<? extends TasksList> stored = lists(activity).lists;
        stored.get(0).orderId = 1;
        stored.get(1).orderId = 0;
        lists(activity).viewModel.repository.updateLists(true, stored.toArray(new TasksList[0]));
        Screens.settle();
        activity.finish();

        // Screens.launch clears the database instance and the view model factory, so the order
        // shown here is the one read back from storage.
        assertEquals(Arrays.asList("A", "My tasks", "New list"), shownLists(Screens.launch().get()));
    }

    @Test
    public void theAddButtonShowsWithMoreThanFourListsAndOpensTheInputBar() {
        TodoMainActivity activity = start();
        // Four added lists make five in all; the clock is moved on 500 ms so anything posted for
        // that time has run before the button's visibility is checked.
        for (String name : Arrays.asList("A", "B", "C", "D")) addList(activity, name);
        Screens.advance(500);
        assertEquals(View.VISIBLE, lists(activity).addButton.getVisibility());

        lists(activity).addButton.performClick();
        // The opened input bar is recognised by its empty field, which Screens.texts shows as its
        // hint in brackets.
        assertTrue(Screens.texts(activity).contains("[List name]"));
    }

    @Test
    public void writesToCollaboratedListsAreQueuedForTheCollaborator() {
        TodoMainActivity activity = start();
        // A list with both collaborator fields set is inserted through DispatchTask on the
        // database executor. Renaming it must record its uid in changedListUids, and deleting it
        // must add it to deletedLists; launch clears both sets, so only this test's changes are in
        // them.
        TasksList shared = new TasksList("Team");
        shared.collaboratorA = "a";
        shared.collaboratorB = "b";
        ListsDriver.write(new DispatchTask(lists(activity).viewModel.repository, 18, new TasksList[] {shared}));
        tap(activity, "⋮", "Rename list", "Team");
        type(activity, "Team 2");
        tap(activity, "(Save)");
        assertEquals(Arrays.asList(shared.uid), Arrays.asList(TodoMainActivity.changedListUids.toArray()));

        // "Done" leaves rename mode; with a single list picked, the confirm button in delete mode
        // reads "Delete list".
        tap(activity, "Done", "⋮", "Delete lists", "Team 2", "Done", "Delete list");
        assertEquals(shared.uid, TodoMainActivity.deletedLists.iterator().next().uid);
        assertEquals(Arrays.asList("My tasks:0"), rows());
    }
}
