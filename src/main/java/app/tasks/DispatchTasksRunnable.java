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
  public DispatchTasksRunnable(final TaskRepository taskRepository,final String listId,final List tasks) {
        this.taskRepository = taskRepository;
        this.listId = listId;
        // Always false, so every queued TaskRunnable receives false.
        this.notify = false;
        this.tasks = tasks;
      }

  public final TaskRepository taskRepository;

  public final String listId;

  public final List tasks;

  public final boolean notify;

  @Override
  public final void run() {
    final TaskRepository repository = taskRepository;
    // Tasks of listId are deleted here with mode 2, then the extra entries are queued with mode 3,
    // so no upsert can run before the delete of the same task.
    List<Task> t = repository.getTasksByListId(listId);
    for (final Task task : t) {
      new TaskRunnable(repository, task, notify, 2).run();
    }

    // Each entry is cast to Task, so any other type throws ClassCastException.
    for (final Object task : tasks) {
      Task[] taskArray = { (Task) task };
      TodoDatabase.executor.execute(new TaskRunnable(repository, taskArray, notify, 3));
    }
  }
}
