/*
 * Runs work chosen by kind when invoked as a Callable. Kinds 0 and 1 look up data through an o0_2
 * owner after calling d.Y(). Kind 2 returns an app instance id only when analytics storage consent
 * allows it. Kind 3 reads Task rows from a Room query, kind 4 deletes or sends cached crash
 * reports, and kinds 5 and 6 delegate to static helpers. Kind 7, or any other value, runs a
 * background load. Owner and argument are untyped and cast per kind, so the constructor values
 * must match the kind or a ClassCastException follows.
 */
package app.control;

import android.database.Cursor;
import android.os.Binder;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.android.gms.common.internal.Preconditions;

import app.tasks.TaskRepository;

import com.quarenex.todo.room.Task;

import app.control.B1_2;
import app.control.g_2;
import app.control.i;
import app.control.o0_2;
import app.control.u1_2;
import app.control.w0_2;
import app.control.x0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Callable whose work depends on its kind: measurement lookups, a task query,
 * handling of cached crash reports or a background load.
 */
public final class MultiTask implements Callable<Object> {

    /**
     * Chooses the branch in call(); any value outside 0 to 6 falls through to the background load.
     */
    public final int kind;
    /**
     * Target of the work; its runtime type depends on kind: o0_2, u1_2, TaskRepository, C3.h_2,
     * i3.n_2, i3.q_2 or v0.a_2.
     */
    public final Object owner;
    /**
     * Not final because the background-load constructor leaves it null; kinds 0 to 6 read it as a
     * B1_2, String, RoomSQLiteQuery, Boolean or k3.C_2.
     */
    public Object argument;

    @Override
    public void finalize() throws Throwable {
        // For kind 3 the argument is the query given to the cursor read, and it is released
        // when this task is finalized.
        switch (this.kind) {
            case 3:
                ((RoomSQLiteQuery) argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Init a task.
     *
     * @param owner the object the work is done on
     * @param kind selects the work done in {@link #call()}
     * @param argument the argument of the work
     */
    public MultiTask(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.owner = owner;
    }

    /**
     * Init the background load task.
     *
     * @param owner the task whose work is run
     */
    public MultiTask(v0.a_2 owner) {
        // Only this constructor sets kind 7, and it leaves argument unset, which the default
        // branch never reads.
        kind = 7;
        this.owner = owner;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                o0_2 serviceOwner = (o0_2) owner;
                // Y() runs before the lookup in both kinds 0 and 1; here the result of c(...) for
                // the session's app id o is wrapped in a g_2.
                serviceOwner.d.Y();
                return new g_2(serviceOwner.d.c(((B1_2) argument).o));
            }
            case 1: {
                o0_2 serviceOwner = (o0_2) owner;
                serviceOwner.d.Y();
                i store = serviceOwner.d.q;
                u1_2.t(store);
                return store.k0((String) argument);
            }
            case 2: {
                B1_2 appSession = (B1_2) argument;
                String appId = appSession.o;
                // A null app id fails here with a NullPointerException before any consent check.
                Preconditions.checkNotNull(appId);
                u1_2 components = (u1_2) owner;
                x0_2 consent = components.G(appId);
                w0_2 analyticsStorage = w0_2.ANALYTICS_STORAGE;

                // Both the stored consent for the app and the x0_2 built from the session's J
                // value must grant analytics storage; if either denies it, the denial is logged
                // and null is returned instead of an id.
                if (consent.i(analyticsStorage) && x0_2.f(appSession.J, 100).i(analyticsStorage)) {
                    return components.i(appSession).g();
                } else {
                    components.f().B.c("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
            }
            case 3: {
                // The cursor is closed in the finally block even when a column lookup throws.
                Cursor temp = DBUtil.query((RoomDatabase) ((TaskRepository) owner).store, (RoomSQLiteQuery) argument, false, null);
                try {
                    // Indexes are resolved once by name before reading rows; a query that does not
                    // select one of these columns, such as order_id, throws before any row is
                    // read.
                    final int uidIndex = CursorUtil.getColumnIndexOrThrow(temp, "uid");
                    final int listIdIndex = CursorUtil.getColumnIndexOrThrow(temp, "list_id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(temp, "name");
                    final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(temp, "description");
                    final int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(temp, "date_time");
                    final int allDayIndex = CursorUtil.getColumnIndexOrThrow(temp, "all_day");
                    final int repeatIndex = CursorUtil.getColumnIndexOrThrow(temp, "repeat");
                    final int completedIndex = CursorUtil.getColumnIndexOrThrow(temp, "completed");
                    final int orderIdIndex = CursorUtil.getColumnIndexOrThrow(temp, "order_id");

                    // Sized to the row count so the list does not grow while rows are copied.
                    ArrayList _result = new ArrayList<Task>(temp.getCount());
                    while(temp.moveToNext()) {
                        final Task _item;
                        _item = new Task();
                        _item.uid = temp.getString(uidIndex);
                        _item.listId = temp.getString(listIdIndex);
                        _item.name = temp.getString(nameIndex);
                        _item.description = temp.getString(descriptionIndex);
                        _item.dateTime = temp.getLong(dateTimeIndex);
                        final int allDay;
                        allDay = temp.getInt(allDayIndex);
                        // all_day and completed are stored as integers: 0 maps to false, and any
                        // other value, such as 1 or 2, maps to true.
                        _item.allDay = allDay != 0;
                        _item.repeat = temp.getInt(repeatIndex);
                        final int completed;
                        completed = temp.getInt(completedIndex);
                        _item.completed = completed != 0;
                        _item.orderId = temp.getInt(orderIdIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    temp.close();
                }
            }
            case 4: {
                boolean enabled = (boolean) argument;
                C3.h_2 proxyCallback = (C3.h_2) owner;
                // When collection is turned off, cached reports are removed from the controller's
                // report directory, filtered by i3.n_2.r, and from the file store's three
                // directories e, f and g; q is then signalled with null.
                if (!enabled) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }

                    i3.n_2 controller = (i3.n_2) proxyCallback.q;
                    i3.h_2 reportFilter = i3.n_2.r;
                    // The boolean from delete() is ignored, so a file that cannot be removed is
                    // left without notice.
                    for (final File file : (List<File>) n3.b_2.A(((File) controller.g.c).listFiles(reportFilter))) {
                        file.delete();
                    }
                    i3.n_2 reportController = (i3.n_2) proxyCallback.q;
                    n3.b_2 fileStore = ((n3.a_2) reportController.m.c).b;

                    n3.a_2.a(n3.b_2.A(((File) fileStore.e).listFiles()));

                    n3.a_2.a(n3.b_2.A(((File) fileStore.f).listFiles()));

                    n3.a_2.a(n3.b_2.A(((File) fileStore.g).listFiles()));
                    reportController.q.d(null);
                    return T2.b_2.p(null);
                }

                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                }
                final boolean userInitiated = enabled;
                // The arbiter's g is signalled with null before the executor is fetched; the send
                // then continues on that executor through an f3.c_2 built from this task and the
                // same executor, chained onto p with m.
                E1.t_2 dataCollectionArbiter = ((i3.n_2) proxyCallback.q).b;
                if (!userInitiated) {
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                ((i2.h_2) dataCollectionArbiter.g).d(null);
                final Executor executor = (Executor) ((i3.n_2) proxyCallback.q).e.a;
                return ((i2.n_2) proxyCallback.p).m(executor, new f3.c_2(this, 1, executor));
            }
            case 5: {
                // Delegates to the controller's static helper with the String argument and false,
                // then returns null whatever the helper did.
                i3.n_2.a((i3.n_2) owner, (String) argument, Boolean.FALSE);
                return null;
            }
            case 6: {
                return i3.q_2.a((i3.q_2) owner, (k3.C_2) argument);
            }
            default: {
                v0.a_2 owner = (v0.a_2) this.owner;
                // s is set before the work starts, r only when it throws, and a(null) runs in
                // finally on both paths, so the owner always gets the start flag and a final call.
                owner.s.set(true);
                try {
                    // Lowers this thread's priority for the load; nothing here restores it
                    // afterwards.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    owner.u.c();
                    // Pushes this thread's pending binder commands to the driver, so references
                    // held by queued commands are released now.
                    Binder.flushPendingCommands();
                    return null;
                } catch (Throwable th) {
                    owner.r.set(true);
                    // The throwable is rethrown unchanged after the failure flag is set.
                    throw th;
                } finally {
                    owner.a(null);
                }
            }
        }
    }
}
