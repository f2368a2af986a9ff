package app.tasks;

import D0.d_2;
import D0.p;

import H0.j;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

/**
 * Insert statements: mode 0 inserts a task and aborts on conflict,
 * mode 1 inserts a task, any other mode inserts a list.
 */
public final class TaskInsertAdapter extends d_2 {
  /**
   * Final, so l() and p() always choose the same branch for one adapter.
   */
  public final int mode;

  /**
   * This constructor fixes mode 0, the insert that aborts on conflict.
   */
  public TaskInsertAdapter(p __db) {
        super(__db, 1);
        mode = 0;
      }

  public TaskInsertAdapter(p __db, int mode) {
        super(__db);
        this.mode = mode;
      }

  @Override
  public final String l() {
        switch (mode) {
          case 0:
            return "INSERT OR ABORT INTO `tasks` (`uid`,`list_id`,`name`,`description`,`date_time`,`all_day`,`repeat`,`completed`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?)";
          case 1:
            return "INSERT INTO `tasks` (`uid`,`list_id`,`name`,`description`,`date_time`,`all_day`,`repeat`,`completed`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?)";
          default:
            return "INSERT INTO `lists` (`uid`,`name`,`order_id`,`collaboratorA`,`collaboratorB`) VALUES (?,?,?,?,?)";
        }
      }

  @Override
  public final void p(j statement, Object entity) {
        // Bind positions 1 to 9 follow the column order in l() for modes 0 and 1, so reordering
        // either side misplaces values.
        switch (mode) {
          case 0:
          case 1: {
            final Task task = (Task) entity;
            statement.w(task.uid, 1);
            statement.w(task.listId, 2);
            statement.w(task.name, 3);
            statement.w(task.description, 4);
            statement.l(5, task.dateTime);
            // Booleans are stored as 1 or 0, e.g. allDay true binds 1.
            final int _tmp = task.allDay ? 1 : 0;
            statement.l(6, _tmp);
            statement.l(7, task.repeat);
            final int _tmp_1 = task.completed ? 1 : 0;
            statement.l(8, _tmp_1);
            statement.l(9, task.orderId);
            return;
          }
          default: {
            // Every mode other than 0 or 1 casts entity to TasksList, so passing a Task throws
            // ClassCastException.
            final TasksList list = (TasksList) entity;
            statement.w(list.uid, 1);
            statement.w(list.name, 2);
            statement.l(3, list.orderId);
            final String collaboratorA = list.collaboratorA;
            // The collaborator columns may hold null, which goes through a separate call.
            if (collaboratorA == null) {
              statement.v(4);
            } else {
              statement.w(collaboratorA, 4);
            }
            final String collaboratorB = list.collaboratorB;
            if (collaboratorB == null) {
              statement.v(5);
            } else {
              statement.w(collaboratorB, 5);
            }
            return;
          }
        }
      }
}
