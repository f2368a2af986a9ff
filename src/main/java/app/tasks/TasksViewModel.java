package app.tasks;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quarenex.todo.room.TasksList;

import java.util.List;

/**
 * The activity's view model: every screen of TodoMainActivity gets this one instance, so all of
 * them share its repository, the repository's listeners and the lists LiveData.
 */
public final class TasksViewModel extends AndroidViewModel implements CollaborationCallback {

  public final TaskRepository repository;

  /** The same repository; TodoMainActivity adds its list-update callback to its listeners. */
  public final TaskRepository updates;

  /** Every list, refreshed whenever the lists table changes. */
  public final LiveData<List<TasksList>> allListsData;

  @SuppressWarnings("unchecked")
  public TasksViewModel(@NonNull Application application) {
    super(application);
    repository = new TaskRepository(application);
    updates = repository;
    allListsData = (LiveData<List<TasksList>>) repository.subscription;
  }

  @Override
  public void stopCollaboration(TasksList list) {
    list.collaboratorA = null;
    list.collaboratorB = null;
    repository.updateLists(true, list);
  }
}
