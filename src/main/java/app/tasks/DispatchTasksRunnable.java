package app.tasks;

import app.tasks.sync.TaskRunnable;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TodoDatabase;

import java.util.List;

/**
 * Deletes every task of the given list, then queues each of the given tasks
 * on TodoDatabase's executor.
 */
public final class DispatchTasksRunnable implements Runnable {
  public DispatchTasksRunnable(final TaskRepository taskRepository,final String listId,final List allTaskLists) {
        this.taskRepository = taskRepository;
        this.listId = listId;
        // Always false, so every queued TaskRunnable receives false.
        this.allowDuplicateReminders = false;
        this.allTaskLists = allTaskLists;
      }

  public final TaskRepository taskRepository;

  public final String listId;

  public final List allTaskLists;

  public final boolean allowDuplicateReminders;

  @Override
  public final void run() {
    final TaskRepository repository = taskRepository;
    final String backupListId = listId;
    String listId = backupListId;
    // Tasks of listId are deleted here with mode 2, then the extra entries are queued with mode 3,
    // so no upsert can run before the delete of the same task.
    List<Task> t = repository.getTasksByListId(listId);
    for (final Task task : t) {
      new TaskRunnable(repository, task, allowDuplicateReminders, 2).run();
    }

    // Each entry is cast to Task, so any other type throws ClassCastException.
    for (final Object hiddenTask : allTaskLists) {
      Task[] taskArray = { (Task) hiddenTask };
      TodoDatabase.executor.execute(new TaskRunnable(repository, taskArray, allowDuplicateReminders, 3));
    }
  }
}
