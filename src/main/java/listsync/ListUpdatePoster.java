package listsync;

import android.os.Handler;

import app.sharing.TaskSync;
import app.tasks.TaskRepository;
import app.tasks.TasksViewModel;

import com.quarenex.todo.TodoMainActivity;
import com.quarenex.todo.room.TasksList;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Every interval, sends the collaborated lists changed since the last run (with their tasks) to the
 * other collaborator, and a stop for each collaborated list deleted since then. Runs on the
 * handler's thread and posts itself again.
 */
public final class ListUpdatePoster implements Runnable {

    public final int interval;

    public final int kind;

    public final TasksViewModel viewModel;

    public final Handler handler;

    public ListUpdatePoster(int interval, int kind, TasksViewModel viewModel, Handler handler) {

        this.interval = interval;
        this.kind = kind;
        this.viewModel = viewModel;
        this.handler = handler;

    }

    @Override
    public final void run() {

        try {

            // The sets are filled from database threads: take and clear them under their lock.
            ArrayList<String> changed;
            synchronized (TodoMainActivity.changedListUids) {
                changed = new ArrayList<>(TodoMainActivity.changedListUids);
                TodoMainActivity.changedListUids.clear();
            }
            ArrayList<TasksList> deleted;
            synchronized (TodoMainActivity.deletedLists) {
                deleted = new ArrayList<>(TodoMainActivity.deletedLists);
                TodoMainActivity.deletedLists.clear();
            }

            TaskRepository repository = viewModel.repository;

            for (String uid : changed) {
                TasksList list = repository.getListByUid(uid);
                // Gone or no longer collaborated since it changed: nothing to update.
                if (list == null || list.collaboratorA == null || list.collaboratorB == null) continue;
                TaskSync.sendListInBatches(otherCollaborator(list), list, repository.getTasksByListId(uid), true);
            }

            for (TasksList list : deleted) {
                TaskSync.sendStopCollaborate(otherCollaborator(list), list.uid);
            }

        } finally {

            handler.postDelayed(this, interval);

        }

    }

    /** The collaborator that is not this device. */
    private static String otherCollaborator(TasksList list) {

        return Objects.equals(list.collaboratorA, TaskSync.getToken(null)) ? list.collaboratorB : list.collaboratorA;

    }

}
