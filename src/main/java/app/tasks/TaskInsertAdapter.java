/*
 * Supplies EntityInsertionAdapter with an SQL insert text and a binding routine, both chosen by
 * one mode value, for either Task rows or TasksList rows. The entity passed to bind() must match
 * the mode: a Task for modes 0 and 1, and a TasksList otherwise. A mismatch fails with
 * ClassCastException.
 */
package app.tasks;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

/**
 * Insert statements: mode 0 inserts a task and aborts on conflict,
 * mode 1 inserts a task, any other mode inserts a list.
 */
public final class TaskInsertAdapter extends EntityInsertionAdapter<Object> {
  /**
   * Final, so createQuery() and bind() always choose the same branch for one adapter.
   */
  public final int mode;

  /**
   * Defaults to mode 0, the INSERT OR ABORT task insert.
   */
  public TaskInsertAdapter(RoomDatabase __db) {
        super(__db);
        mode = 0;
      }

  /**
   * Any mode other than 0 and 1, for example 2 or -1, selects the lists insert.
   */
  public TaskInsertAdapter(RoomDatabase __db, int mode) {
        super(__db);
        this.mode = mode;
      }

  @Override
  public final String createQuery() {
        switch (mode) {
          case 0:
            // On a constraint conflict such as a duplicate uid, OR ABORT undoes only this
            // statement's changes and raises an error.
            return "INSERT OR ABORT INTO `tasks` (`uid`,`list_id`,`name`,`description`,`date_time`,`all_day`,`repeat`,`completed`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?)";
          case 1:
            return "INSERT INTO `tasks` (`uid`,`list_id`,`name`,`description`,`date_time`,`all_day`,`repeat`,`completed`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?)";
          default:
            return "INSERT INTO `lists` (`uid`,`name`,`order_id`,`collaboratorA`,`collaboratorB`) VALUES (?,?,?,?,?)";
        }
      }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Bind positions 1 to 9 follow the column order in createQuery() for modes 0 and 1, so reordering
        // either side misplaces values.
        switch (mode) {
          case 0:
          case 1: {
            final Task task = (Task) entity;
            statement.bindString(1, task.uid);
            statement.bindString(2, task.listId);
            statement.bindString(3, task.name);
            // Only description gets a null branch and is bound as SQL NULL; uid, listId and name
            // go through bindString with no null check.
            if (task.description == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, task.description);
            }
            statement.bindLong(5, task.dateTime);
            // Booleans are stored as 1 or 0, matching the != 0 read-back used when tasks are
            // loaded.
            final int _tmp = task.allDay ? 1 : 0;
            statement.bindLong(6, _tmp);
            statement.bindLong(7, task.repeat);
            final int _tmp_1 = task.completed ? 1 : 0;
            statement.bindLong(8, _tmp_1);
            statement.bindLong(9, task.orderId);
            return;
          }
          default: {
            // Five placeholders match the five lists columns; collaboratorA and collaboratorB
            // become SQL NULL when null.
            final TasksList list = (TasksList) entity;
            statement.bindString(1, list.uid);
            statement.bindString(2, list.name);
            statement.bindLong(3, list.orderId);
            final String collaboratorA = list.collaboratorA;
            if (collaboratorA == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, collaboratorA);
            }
            final String collaboratorB = list.collaboratorB;
            if (collaboratorB == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, collaboratorB);
            }
            return;
          }
        }
      }
}
