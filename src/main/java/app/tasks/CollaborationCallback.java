package app.tasks;

import com.quarenex.todo.room.TasksList;

/** Ends the collaboration on a list; SharePresenter's stop dialog calls it. */
public interface CollaborationCallback {
  void stopCollaboration(TasksList list);
}
