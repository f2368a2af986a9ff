package app.tasks;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

/**
 * Delete and update statements: mode 0 deletes a task, mode 1 updates a task,
 * mode 2 deletes a list, mode 3 updates a list and aborts on conflict,
 * any other mode updates a list.
 */
public final class TaskMutationAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  /**
   * Final, so createQuery() and bind() always choose the same branch for one adapter.
   */
  public final int mode;

  /**
   * This constructor fixes mode 2, the list delete.
   */
  public TaskMutationAdapter(RoomDatabase __db) {
        super(__db);
        mode = 2;
      }

  public TaskMutationAdapter(RoomDatabase __db, int mode) {
        super(__db);
        this.mode = mode;
      }

  @Override
  public final String createQuery() {
        switch (mode) {
          case 0:
            return "DELETE FROM `tasks` WHERE `uid` = ?";
          case 1:
            return "UPDATE `tasks` SET `uid` = ?,`list_id` = ?,`name` = ?,`description` = ?,`date_time` = ?,`all_day` = ?,`repeat` = ?,`completed` = ?,`order_id` = ? WHERE `uid` = ?";
          case 2:
            return "DELETE FROM `lists` WHERE `uid` = ?";
          case 3:
            return "UPDATE OR ABORT `lists` SET `uid` = ?,`name` = ?,`order_id` = ?,`collaboratorA` = ?,`collaboratorB` = ? WHERE `uid` = ?";
          default:
            return "UPDATE `lists` SET `uid` = ?,`name` = ?,`order_id` = ?,`collaboratorA` = ?,`collaboratorB` = ? WHERE `uid` = ?";
        }
      }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each case fills exactly the placeholders of the same mode's SQL in createQuery(); the deletes need
        // only uid at position 1.
        switch (mode) {
          case 0:
            statement.bindString(1, ((Task) entity).uid);
            return;
          case 1: {
            final Task task = (Task) entity;
            statement.bindString(1, task.uid);
            statement.bindString(2, task.listId);
            statement.bindString(3, task.name);
            if (task.description == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, task.description);
            }
            statement.bindLong(5, task.dateTime);
            final int _tmp = task.allDay ? 1 : 0;
            statement.bindLong(6, _tmp);
            statement.bindLong(7, task.repeat);
            final int _tmp_1 = task.completed ? 1 : 0;
            statement.bindLong(8, _tmp_1);
            statement.bindLong(9, task.orderId);
            // Position 10 fills the WHERE clause with the same uid as the SET, so the update only
            // reaches a row that already has task.uid and cannot change its uid.
            statement.bindString(10, task.uid);
            return;
          }
          case 2:
            statement.bindString(1, ((TasksList) entity).uid);
            return;
          default: {
            // Modes 3 and above bind a list the same way
            final TasksList list = (TasksList) entity;
            statement.bindString(1, list.uid);
            statement.bindString(2, list.name);
            statement.bindLong(3, list.orderId);
            // Null collaborators go through a separate call, as in the insert.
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
            // As for tasks, WHERE uses the list's current uid, so a list keeps its uid.
            statement.bindString(6, list.uid);
            return;
          }
        }
      }
}
