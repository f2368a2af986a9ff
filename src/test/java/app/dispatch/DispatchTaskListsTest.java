package app.dispatch;

import static com.quarenex.todo.ListsDriver.lists;
import static com.quarenex.todo.ListsDriver.rows;
import static com.quarenex.todo.ListsDriver.start;
import static com.quarenex.todo.ListsDriver.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.room.RoomSQLiteQuery;

import app.tasks.TaskRepository;

import com.quarenex.todo.TodoMainActivity;
import com.quarenex.todo.room.TasksList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The list writes of kinds 18 (add), 19 (a list changed) and 20 (delete). */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskListsTest {

    private static TasksList shared(String name) {
        TasksList list = new TasksList(name);
        list.collaboratorA = "a";
        list.collaboratorB = "b";
        return list;
    }

    @Test
    public void addedListsAreNumberedAfterTheStoredOnes() {
        TaskRepository repository = lists(start()).viewModel.repository;
        write(new DispatchTask(repository, 18, new TasksList[] {new TasksList("X"), new TasksList("Y")}));

        // My tasks holds 0, so X and Y get 1 and 2 in array order.
        assertEquals(Arrays.asList("My tasks:0", "X:1", "Y:2"), rows());
    }

    @Test
    public void countingTheStoredListsReleasesItsQueryOnce() {
        write(new DispatchTask(lists(start()).viewModel.repository, 18, new TasksList[] {new TasksList("X")}));
        // A query released twice goes back to Room's pool while in use, and is handed out again.
        RoomSQLiteQuery held = RoomSQLiteQuery.acquire("SELECT 1", 0);
        // Several rounds of collection and finalization let any release that runs only when
        // objects are collected happen before the second acquire.
        for (int i = 0; i < 5; i++) {
            System.gc();
            System.runFinalization();
        }
        // A different object means the held query was not handed out again.
        assertNotSame(held, RoomSQLiteQuery.acquire("SELECT 2", 0));
    }

    @Test
    public void deleteRemovesOnlyStoredRowsAndQueuesOnlyCollaboratedLists() {
        TaskRepository repository = lists(start()).viewModel.repository;
        TasksList plain = new TasksList("Plain");
        TasksList team = shared("Team");
        write(new DispatchTask(repository, 18, new TasksList[] {plain, team}));

        // A list never stored and a plain list are deleted without queueing anything; Team keeps
        // its number 2 after Plain (1) is gone.
        write(new DispatchTask(repository, 20, new TasksList("Never stored")));
        write(new DispatchTask(repository, 20, plain));
        assertEquals(Arrays.asList("My tasks:0", "Team:2"), rows());
        assertTrue(TodoMainActivity.deletedLists.isEmpty());

        // Only the collaborated list lands in deletedLists.
        write(new DispatchTask(repository, 20, team));
        assertEquals(Arrays.asList("My tasks:0"), rows());
        assertEquals(Collections.singleton(team), TodoMainActivity.deletedLists);
    }

    @Test
    public void aChangeIsQueuedOnlyForACollaboratedListOfAListenedRepository() {
        TaskRepository repository = lists(start()).viewModel.repository;
        TasksList plain = new TasksList("Plain");
        TasksList team = shared("Team");
        write(new DispatchTask(repository, 18, new TasksList[] {plain, team}));

        // A plain list's change and a change made through a fresh TaskRepository, one the activity
        // has not registered a listener on, both leave the queue empty.
        write(new DispatchTask(repository, 19, plain.uid));
        write(new DispatchTask(new TaskRepository(RuntimeEnvironment.getApplication()), 19, team.uid));
        assertTrue(TodoMainActivity.changedListUids.isEmpty());
        // Through the activity's repository, the collaborated list's uid is queued.
        write(new DispatchTask(repository, 19, team.uid));
        assertEquals(Collections.singleton(team.uid), TodoMainActivity.changedListUids);
    }
}
