package app.tasks;

import D0.d_2;
import D0.p;

import H0.j;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;

/**
 * Delete and update statements: mode 0 deletes a task, mode 1 updates a task,
 * mode 2 deletes a list, mode 3 updates a list and aborts on conflict,
 * any other mode updates a list.
 */
public final class TaskMutationAdapter extends d_2 {
  /**
   * Final, so l() and p() always choose the same branch for one adapter.
   */
  public final int mode;

  /**
   * This constructor fixes mode 2, the list delete.
   */
  public TaskMutationAdapter(p __db) {
        super(__db, 0);
        mode = 2;
      }

  public TaskMutationAdapter(p __db, int mode) {
        super(__db);
        this.mode = mode;
      }

  @Override
  public final String l() {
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
  public final void p(j statement, Object entity) {
        // Each case fills exactly the placeholders of the same mode's SQL in l(); the deletes need
        // only uid at position 1.
        switch (mode) {
          case 0:
            statement.w(((Task) entity).uid, 1);
            return;
          case 1: {
            final Task task = (Task) entity;
            statement.w(task.uid, 1);
            statement.w(task.listId, 2);
            statement.w(task.name, 3);
            statement.w(task.description, 4);
            statement.l(5, task.dateTime);
            final int _tmp = task.allDay ? 1 : 0;
            statement.l(6, _tmp);
            statement.l(7, task.repeat);
            final int _tmp_1 = task.completed ? 1 : 0;
            statement.l(8, _tmp_1);
            statement.l(9, task.orderId);
            // Position 10 fills the WHERE clause with the same uid as the SET, so the update only
            // reaches a row that already has task.uid and cannot change its uid.
            statement.w(task.uid, 10);
            return;
          }
          case 2:
            statement.w(((TasksList) entity).uid, 1);
            return;
          default: {
            // Modes 3 and above bind a list the same way
            final TasksList list = (TasksList) entity;
            statement.w(list.uid, 1);
            statement.w(list.name, 2);
            statement.l(3, list.orderId);
            // Null collaborators go through a separate call, as in the insert.
            final String collaboratorA = list.collaboratorA;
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
            // As for tasks, WHERE uses the list's current uid, so a list keeps its uid.
            statement.w(list.uid, 6);
            return;
          }
        }
      }
}
