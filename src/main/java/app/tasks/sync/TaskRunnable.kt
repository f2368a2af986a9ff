/*
 * Runs one of several deferred jobs, chosen by mode and filled in by one of two constructors. Mode
 * 0 marks proxy notification setup as done in preferences, then sets or clears the notification
 * delegate, and it completes the supplied TaskCompletionSource on every path. The other modes
 * write task lists or tasks inside a Room transaction that commits only if the whole write
 * finishes. Afterwards, when notify is set, they call runInBackground for each affected list id.
 * The fields are set once and cast in run, so payload and argument must have the types the chosen
 * mode expects.
 */
package app.tasks.sync

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import com.quarenex.todo.room.Task
import com.quarenex.todo.room.TasksList
import androidx.room.EntityUpsertionAdapter
import app.tasks.DaoHolder
import app.tasks.TaskMutationAdapter
import app.tasks.TaskRepository
import androidx.room.RoomDatabase
import notifications.DelegateHelper
import com.google.android.gms.tasks.TaskCompletionSource
import prefs.PrefsHelper
import java.io.Serializable
import java.util.HashSet

class TaskRunnable : Runnable {
    // 0 configures the notification delegate; 1 to 3 write task data and then notify each affected list
    @JvmField val mode: Int
    @JvmField val notify: Boolean
    @JvmField val payload: Any?
    @JvmField val argument: Any?

    constructor(context: Context, ready: Boolean, source: TaskCompletionSource<Void?>) {
        mode = 0; this.payload = context; this.notify = ready; this.argument = source
    }
    /**
     * The mode is not checked, so any value other than 0, 1 or 2 takes the upsert branch, where
     * argument must be an Array<Task>.
     */
    constructor(tasks: TaskRepository, argument: Serializable, notify: Boolean, mode: Int) {
        this.mode = mode; this.payload = tasks; this.argument = argument; this.notify = notify
    }

    override fun run() {
        when (mode) {
            0 -> {
                val context = payload as Context
                val notify = notify
                val source = argument as TaskCompletionSource<Void?>
                try {
                    // On a uid mismatch it returns before touching preferences or the delegate,
                    // but the finally block still completes source, so waiters are released.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.packageName)
                        return
                    }
                    val prefs = PrefsHelper.prefs(context)
                    val editor = prefs.edit()
                    editor.putBoolean("proxy_notification_initialized", true)
                    editor.apply()
                    val manager = context.getSystemService(NotificationManager::class.java)!!
                    if (notify) {
                        DelegateHelper.configure(manager)
                    } else if ("com.google.android.gms" == manager.notificationDelegate) {
                        DelegateHelper.reset(manager)
                    }
                } finally {
                    source.setResult(null)
                }
            }
            1 -> {
                val tasks = payload as TaskRepository
                val lists = argument as Array<TasksList>
                val dao = tasks.store as DaoHolder
                val db = dao.database
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    val adapter = dao.updateAdapter
                    // One statement is acquired and rebound for each list, then released in
                    // finally, so it goes back to the adapter even if an insert throws.
                    val stmt = adapter.acquire()
                    try {
                        for (list in lists) {
                            adapter.bind(stmt, list)
                            stmt.executeInsert()
                        }
                    } finally {
                        adapter.release(stmt)
                    }
                    // Without this mark, endTransaction rolls back every insert made above.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // Notification happens after the transaction has ended, so listeners see committed
                // rows, and a failed write throws before reaching this point.
                if (notify) {
                    for (list in lists) tasks.runInBackground(list.uid)
                }
            }
            2 -> {
                val tasks = payload as TaskRepository
                val task = argument as Task
                val dao = tasks.bindings as TaskRepository
                val db = dao.store as RoomDatabase
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    (dao.subscription as TaskMutationAdapter).handle(task)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                if (notify) tasks.runInBackground(task.listId)
            }
            else -> {
                val tasks = payload as TaskRepository
                val items = argument as Array<Task>
                val dao = tasks.bindings as TaskRepository
                val db = dao.store as RoomDatabase
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    (dao.listeners as EntityUpsertionAdapter<Any>).upsert(items)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                if (notify) {
                    // The HashSet removes duplicate list ids, so three tasks in one list trigger
                    // runInBackground only once, and the order of the calls is unspecified.
                    for (listId in HashSet<String>().apply { for (item in items) add(item.listId) }) {
                        tasks.runInBackground(listId)
                    }
                }
            }
        }
    }
}
