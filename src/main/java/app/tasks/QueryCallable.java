/*
 * Runs a prepared Room query against db.database and maps each result row's uid, name, order_id,
 * collaboratorA and collaboratorB into a TasksList. Each call opens and closes its own cursor over
 * queryStatement, so call() can run again on the same object.
 */
package app.tasks;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.quarenex.todo.room.TasksList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads rows of the lists table: mode 0 returns every row,
 * any other mode returns the first row or null.
 */
public final class QueryCallable implements Callable {
  public QueryCallable(DaoHolder db, RoomSQLiteQuery queryStatement, int mode) {
        this.db = db;
        this.queryStatement = queryStatement;
        this.mode = mode;
      }

  /**
   * Supplies the database that call() queries through DBUtil.query.
   */
  public final DaoHolder db;

  public final RoomSQLiteQuery queryStatement;

  public final int mode;

  /**
   * queryStatement.release() runs only here, never from call().
   */
  @Override
  public final void finalize() {
      queryStatement.release();
    }

  @Override
  public final Object call() {
    // Both branches look up the same five columns. getColumnIndexOrThrow throws
    // IllegalArgumentException before any row is read if the result lacks one of them, and the
    // finally block still closes the cursor.
    switch (mode) {
      case 0: {
        // Passing null as the last argument runs the query without a cancellation signal.
        final Cursor cursor = DBUtil.query(db.database, queryStatement, false, null);
        try {
          final int iuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
          final int iTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int iOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
          final int iCollaboratorIdAIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collaboratorA");
          final int iCollaboratorIdBIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collaboratorB");
          // Initial capacity is the row count; an empty result returns an empty list, not null.
          final List<TasksList> _result = new ArrayList<TasksList>(cursor.getCount());
          while (cursor.moveToNext()) {
            final TasksList _item;
            final String _tmpIUid;
            _tmpIUid = cursor.getString(iuidIndex);
            final String _tmpITitle;
            _tmpITitle = cursor.getString(iTitleIndex);
            final int _tmpIOrder_id;
            _tmpIOrder_id = cursor.getInt(iOrderIdIndex);
            final String _tmpICollaboratorA;
            // Only the two collaborator columns are checked for SQL NULL and kept as Java null;
            // uid, name and order_id are read directly.
            if (cursor.isNull(iCollaboratorIdAIndex)) {
              _tmpICollaboratorA = null;
            } else {
              _tmpICollaboratorA = cursor.getString(iCollaboratorIdAIndex);
            }
            final String _tmpICollaboratorB;
            if (cursor.isNull(iCollaboratorIdBIndex)) {
              _tmpICollaboratorB = null;
            } else {
              _tmpICollaboratorB = cursor.getString(iCollaboratorIdBIndex);
            }
            _item = new TasksList(_tmpIUid,_tmpITitle,_tmpIOrder_id,_tmpICollaboratorA,_tmpICollaboratorB);
            _result.add(_item);
          }
          // The finally block closes the cursor after this return value is built, so the returned
          // list holds no cursor reference.
          return _result;
        } finally {
          cursor.close();
        }
      }
      default: {
        final Cursor cursor = DBUtil.query(db.database, queryStatement, false, null);
        try {
          final int iuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
          final int iTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int iOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
          final int iCollaboratorIdAIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collaboratorA");
          final int iCollaboratorIdBIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collaboratorB");
          final TasksList _result;
          // Example: a query matching three lists yields only the one at the cursor's first
          // position, and the other two are never read.
          if (cursor.moveToFirst()) {
            final String _tmpIUid;
            _tmpIUid = cursor.getString(iuidIndex);
            final String _tmpITitle;
            _tmpITitle = cursor.getString(iTitleIndex);
            final int _tmpIOrder_id;
            _tmpIOrder_id = cursor.getInt(iOrderIdIndex);
            final String _tmpICollaboratorA;
            if (cursor.isNull(iCollaboratorIdAIndex)) {
              _tmpICollaboratorA = null;
            } else {
              _tmpICollaboratorA = cursor.getString(iCollaboratorIdAIndex);
            }
            final String _tmpICollaboratorB;
            if (cursor.isNull(iCollaboratorIdBIndex)) {
              _tmpICollaboratorB = null;
            } else {
              _tmpICollaboratorB = cursor.getString(iCollaboratorIdBIndex);
            }
            // Built with the same argument order as the mode 0 branch, so a change to the
            // TasksList constructor must be made in both places.
            _result = new TasksList(_tmpIUid,_tmpITitle,_tmpIOrder_id,_tmpICollaboratorA,_tmpICollaboratorB);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
        }
      }
    }
  }
}
