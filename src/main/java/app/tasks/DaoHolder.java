package app.tasks;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.quarenex.todo.room.TasksList;

import java.util.HashMap;
import java.util.List;

/**
 * The DAO of the lists table: the database and the statements that write lists.
 * TaskRepository's store holds it when the repository is built from the application.
 */
public final class DaoHolder {

  public final RoomDatabase database;

  /** UPDATE OR ABORT of a list; TaskRunnable mode 1 runs it for each list. */
  public final TaskMutationAdapter updateAdapter;

  /** DELETE of a list by uid; DispatchTask kind 20 runs it. */
  public final TaskMutationAdapter deleteAdapter;

  /** Inserts a list, or updates it when its uid exists; DispatchTask kind 18 runs it. */
  public final EntityUpsertionAdapter<Object> upsertAdapter;

  public DaoHolder(RoomDatabase database) {
    this.database = database;
    this.updateAdapter = new TaskMutationAdapter(database, 3);
    this.deleteAdapter = new TaskMutationAdapter(database);
    this.upsertAdapter = new EntityUpsertionAdapter<Object>(
        new TaskInsertAdapter(database, 2), new TaskMutationAdapter(database, 4));
    this.parent = null;
    this.scope = null;
  }

  /**
   * Every stored list, read on the calling thread, which must not be the main thread. The
   * callable releases the query when it is collected, so it is not released here as well.
   */
  @SuppressWarnings("unchecked")
  public List<TasksList> getAllLists() {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lists", 0);
    return (List<TasksList>) new QueryCallable(this, query, 0).call();
  }

  // The measurement script scope this class also stands for in TaskRepository(4), which the app
  // never builds.
  public final DaoHolder parent;
  public final Object scope;
  private final HashMap<String, Object> values = new HashMap<>();

  public DaoHolder(DaoHolder parent, Object scope) {
    this.database = null;
    this.updateAdapter = null;
    this.deleteAdapter = null;
    this.upsertAdapter = null;
    this.parent = parent;
    this.scope = scope;
  }

  public DaoHolder createChild() {
    return new DaoHolder(this, scope);
  }

  public void define(String name, Object value) {
    values.put(name, value);
  }
}
