package app.tasks;

import D0.p;
import D0.s_2;

import H0.j;

import X4.k_2;

import android.database.Cursor;

import com.quarenex.todo.room.Task;

import java.util.ArrayList;

/**
 * Inserts one task. It can first set the task's order after all stored tasks, and it can then call
 * runInBackground with the task's list id.
 */
public final class AddTaskRunnable implements Runnable {
  public AddTaskRunnable(final TaskRepository taskRepository,boolean updateOrder,final Task mTask,boolean restoreTask) {
        this.taskRepository = taskRepository;
        this.updateOrder = updateOrder;
        this.mTask = mTask;
        this.restoreTask = restoreTask;
      }

  public final TaskRepository taskRepository;

  public final boolean updateOrder;

  public final Task mTask;

  public final boolean restoreTask;

  @Override
  public final void run() {
    final TaskRepository repository = taskRepository;
    // The repository's delegate is used as the DAO, and its own delegate must be a
    // TaskInsertAdapter.
    final TaskRepository dao = (TaskRepository) repository.delegate;
    if (updateOrder) {
      final s_2 query = s_2.a("SELECT * FROM tasks", 0);
      final p database = (p) dao.database;
      database.b();
      final Cursor cursor = database.k(query, null);
      final ArrayList<Task> allTasks;
      try {
        final int uidIndex = k_2.p(cursor, "uid");
        final int listIdIndex = k_2.p(cursor, "list_id");
        final int nameIndex = k_2.p(cursor, "name");
        final int descriptionIndex = k_2.p(cursor, "description");
        final int dateTimeIndex = k_2.p(cursor, "date_time");
        final int allDayIndex = k_2.p(cursor, "all_day");
        final int repeatIndex = k_2.p(cursor, "repeat");
        final int completedIndex = k_2.p(cursor, "completed");
        final int orderIdIndex = k_2.p(cursor, "order_id");
        allTasks = new ArrayList<Task>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Task task = new Task();
          task.uid = cursor.getString(uidIndex);
          task.listId = cursor.getString(listIdIndex);
          task.name = cursor.getString(nameIndex);
          task.description = cursor.getString(descriptionIndex);
          task.dateTime = cursor.getLong(dateTimeIndex);
          task.allDay = cursor.getInt(allDayIndex) != 0;
          task.repeat = cursor.getInt(repeatIndex);
          task.completed = cursor.getInt(completedIndex) != 0;
          task.orderId = cursor.getInt(orderIdIndex);
          allTasks.add(task);
        }
      } finally {
        // The cursor and the query are released before the order is computed, even if reading
        // fails.
        cursor.close();
        query.k();
      }
      // Place the task right after the highest existing order
      int nextOrder = 0;
      for (final Task t : allTasks) {
        nextOrder = Math.max(nextOrder, t.orderId);
      }
      nextOrder++;
      mTask.orderId = nextOrder;
    }

    final Task[] tasks = { mTask };
    final p database = (p) dao.database;
    database.b();
    // l() is reached only if binding and statement.a() return; j() runs either way.
    database.c();
    try {
      final TaskInsertAdapter adapter = (TaskInsertAdapter) dao.delegate;
      final j statement = adapter.a();
      try {
        adapter.p(statement, tasks[0]);
        statement.a();
      } finally {
        adapter.n(statement);
      }
      database.l();
    } finally {
      database.j();
    }
    // Reached only when the insert block finished without throwing.
    if (restoreTask) {
      repository.runInBackground(mTask.listId);
    }
  }
}
