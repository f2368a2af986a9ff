/*
 * Inserts one task into the tasks table, optionally first setting its order to one past the
 * largest order_id stored, and then optionally calls the repository's runInBackground with the
 * task's list id. All of run() executes synchronously on the calling thread. Reading every task
 * and inserting are separate steps, and only the insert runs inside a transaction.
 */
package app.tasks;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.quarenex.todo.room.Task;

import java.util.ArrayList;

public final class AddTaskRunnable implements Runnable {
  public AddTaskRunnable(final TaskRepository taskRepository,boolean updateOrder,final Task mTask,boolean notify) {
        this.taskRepository = taskRepository;
        this.updateOrder = updateOrder;
        this.mTask = mTask;
        this.notify = notify;
      }

  public final TaskRepository taskRepository;

  /**
   * When true, run() overwrites mTask.orderId before inserting; when false the task's own orderId
   * is inserted unchanged.
   */
  public final boolean updateOrder;

  /**
   * Mutated by run() when updateOrder is true, so the caller's Task object holds the new orderId
   * afterwards.
   */
  public final Task mTask;

  /**
   * When true, run() ends by calling runInBackground on the repository with the inserted task's
   * listId.
   */
  public final boolean notify;

  @Override
  public final void run() {
    final TaskRepository repository = taskRepository;
    final TaskRepository dao = (TaskRepository) repository.bindings;
    if (updateOrder) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tasks", 0);
      final RoomDatabase database = (RoomDatabase) dao.store;
      database.assertNotSuspendingTransaction();
      final Cursor cursor = database.query(query, null);
      final ArrayList<Task> allTasks;
      try {
        final int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
        final int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_id");
        final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
        final int allDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "all_day");
        final int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeat");
        final int completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
        final int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
        // Sized from the row count; each row becomes a new Task, and an integer 0 in all_day or
        // completed means false.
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
        // The cursor is closed and the pooled query released even if a column lookup throws, for
        // example when a column is missing.
        cursor.close();
        query.release();
      }
      // Place the task right after the highest existing order
      int nextOrder = 0;
      for (final Task t : allTasks) {
        nextOrder = Math.max(nextOrder, t.orderId);
      }
      // Example: stored orders 3, 7 and 5 give a max of 7 and nextOrder 8; an empty table leaves 0
      // and gives 1, as does a table whose orders are all 0 or below.
      nextOrder++;
      mTask.orderId = nextOrder;
    }

    final Task[] tasks = { mTask };
    final RoomDatabase database = (RoomDatabase) dao.store;
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful() is reached only if binding and executeInsert() return;
    // endTransaction() runs either way.
    database.beginTransaction();
    try {
      final TaskInsertAdapter adapter = (TaskInsertAdapter) dao.bindings;
      final SupportSQLiteStatement statement = adapter.acquire();
      try {
        adapter.bind(statement, tasks[0]);
        statement.executeInsert();
      } finally {
        // The statement goes back to the adapter even when binding or the insert throws, so the
        // next call can reuse it.
        adapter.release(statement);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    // Reached only after the transaction has ended without an exception, so this call never
    // follows a failed insert.
    if (notify) {
      repository.runInBackground(mTask.listId);
    }
  }
}
