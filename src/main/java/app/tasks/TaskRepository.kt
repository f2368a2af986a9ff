/*
 * Holds four untyped fields whose roles are fixed by the constructor that built the instance, and
 * each method casts them to the types it expects. The Application constructor opens the shared
 * Room database and keeps its two DAOs plus a live query over the lists table. The RoomDatabase
 * constructor keeps insert and update adapters for tasks. The Int constructor sets up either an
 * L1_2-based evaluator (kind 4), fragment bookkeeping (kind 8) or empty sparse maps. A method
 * called on an instance built for another role fails with a ClassCastException.
 */
package app.tasks

import androidx.room.EntityUpsertionAdapter
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

import P.O_2

import R0.l_2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.SparseArray

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.viewpager2.widget.ViewPager2

import app.control.EventLogger

import app.dispatch.DispatchTask

import app.tasks.sync.TaskRunnable

import com.quarenex.todo.room.Task
import com.quarenex.todo.room.TasksList
import com.quarenex.todo.room.TodoDatabase
import com.google.android.gms.internal.measurement.G_2
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.measurement.z2_2

import i2.n_2

import o0.B_2
import o0.Y_2
import o0.b0_2

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor

import k3.V_2

// Each constructor gives the four general-purpose fields a different role.
class TaskRepository {

    /**
     * List DAO (Application), RoomDatabase, L1_2 (kind 4), ArrayList of added B_2 (kind 8) or
     * ArrayMap; other methods also read it as an Executor, a String or an A1.j.
     */
    @JvmField
    var store: Any? = null
    /**
     * Task DAO, TaskInsertAdapter, child of the global DaoHolder (kind 4) or active-fragment
     * HashMap keyed by B_2.s (kind 8); the submit methods and build also read it as n_2 or Int.
     */
    @JvmField
    var bindings: Any? = null
    /**
     * Lists LiveData, TaskMutationAdapter, global DaoHolder (kind 4) or saved-state HashMap (kind
     * 8); the submit methods also use it as their lock object.
     */
    @JvmField
    var subscription: Any? = null
    /**
     * ArrayList, EntityUpsertionAdapter, z2_2 (kind 4), or a ViewPager2, Y_2 or Boolean assigned
     * by a caller.
     */
    @JvmField
    var listeners: Any? = null

    constructor(application: Application) {
        listeners = ArrayList<Any>()
        // The first check skips locking once the database exists, and the second check inside the
        // lock stops two threads from both building it.
        if (TodoDatabase.instance == null) {
            synchronized(TodoDatabase::class.java) {
                if (TodoDatabase.instance == null) {
                    val applicationContext: Context = application.applicationContext
                    if ("todo_database".isBlank()) {
                        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                    }
                    TodoDatabase.instance = Room.databaseBuilder(applicationContext, TodoDatabase::class.java, "todo_database").build()
                }
            }
        }
        // Non-null at this point because it was either found above or built inside the lock.
        val instance = TodoDatabase.instance!!
        val daoHolder = instance.getListDao()
        store = daoHolder
        bindings = instance.getTaskDao()
        // No arguments are bound, and this query is not released here, unlike in getListByUid.
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM lists", 0)
        // Room re-runs the callable and updates the LiveData each time its invalidation tracker
        // reports a change to the lists table.
        subscription = daoHolder.database.invalidationTracker.createLiveData(
            arrayOf("lists"),
            QueryCallable(daoHolder, sql, 0)
        )
    }

    constructor(db: RoomDatabase) {
        store = db
        bindings = TaskInsertAdapter(db)
        subscription = TaskMutationAdapter(db, 0)
        // Room's upsertion adapter tries the insert variant first and uses the update variant when
        // the insert hits a unique-constraint conflict.
        listeners = EntityUpsertionAdapter<Any>(
            TaskInsertAdapter(db, 1),
            TaskMutationAdapter(db, 1)
        )
    }

    /**
     * Needs a kind 8 instance; adding the same fragment twice throws.
     */
    fun addFragment(fragment: B_2) {
        if ((store as ArrayList<B_2>).contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        // Locks on the list itself, which is the same lock getAddedFragments holds while copying
        // it.
        synchronized(store as ArrayList<B_2>) {
            (store as ArrayList<B_2>).add(fragment)
        }
        fragment.y = true
    }

    /**
     * Expects a caller to have assigned the public fields directly, because no constructor gives
     * them these types. Every null property adds its name with a leading space, so a null pid and
     * a null defaultProcess give "Missing required properties: pid defaultProcess".
     */
    fun build(): V_2 {
        var missing = if ((store as String?) == null) " processName" else ""
        if ((bindings as Int?) == null) { missing += " pid" }
        if ((subscription as Int?) == null) { missing += " importance" }
        if ((listeners as Boolean?) == null) { missing += " defaultProcess" }
        if (!missing.isEmpty()) { throw IllegalStateException("Missing required properties:$missing") }
        return V_2(bindings as Int, subscription as Int, store as String, listeners as Boolean)
    }

    /**
     * Returns null both for a key that was never added and for a key whose holder makeInactive has
     * cleared.
     */
    fun findFragmentByWho(who: String): B_2? {
        val b0 = (bindings as HashMap<String, Any?>)[who] as b0_2?
        return if (b0 != null) b0.c else null
    }

    /**
     * Searches depth first: a holder whose fragment matches who is returned at once, otherwise the
     * search goes into the TaskRepository reached through fragment.I.c. The first match found is
     * returned.
     */
    fun findFragmentByWhoRecursive(who: String): B_2? {
        for (b0 in (bindings as HashMap<String, Any?>).values) {
            if (b0 != null) {
                val fragment = (b0 as b0_2).c
                val found = if (who != fragment.s) fragment.I.c.findFragmentByWhoRecursive(who) else fragment
                if (found != null) { return found }
            }
        }
        return null
    }

    /**
     * Collects the b0_2 holders, not their fragments, and skips slots cleared by makeInactive.
     */
    fun getActiveFragments(): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (b0 in (bindings as HashMap<String, Any?>).values) {
            if (b0 != null) { result.add(b0 as Any) }
        }
        return result
    }

    /**
     * Keeps a null for each cleared slot, so the result is as long as the map; the order is
     * HashMap iteration order.
     */
    fun getFragments(): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (b0 in (bindings as HashMap<String, Any?>).values) {
            if (b0 != null) {
                result.add((b0 as b0_2).c)
            } else {
                result.add(null)
            }
        }
        return result
    }

    /**
     * The callable is wrapped as g3.c_2(3, callable) and passed with the store executor to f on
     * the current bindings value, and that result is returned. Bindings then becomes what f yields
     * for EventLogger(23) on that result, so the next call starts from it. The lock keeps this
     * read-then-replace of bindings whole when several threads call at once.
     */
    fun submitCallable(callable: Callable<*>): n_2 {
        synchronized(subscription as Any) {
            val newTask = (bindings as n_2).f(store as Executor, g3.c_2(3, callable))
            bindings = newTask.f(store as Executor, EventLogger(23))
            return newTask
        }
    }

    /**
     * Same flow as submitCallable, except that g instead of f is applied to the current bindings
     * value.
     */
    fun submitCallableAfter(callable: Callable<*>): n_2 {
        synchronized(subscription as Any) {
            val newTask = (bindings as n_2).g(store as Executor, g3.c_2(3, callable))
            bindings = newTask.f(store as Executor, EventLogger(23))
            return newTask
        }
    }

    /**
     * Needs the Application-built instance. Only the first row is read, and null is returned when
     * no list has this uid.
     */
    fun getListByUid(uid: String): TasksList? {
        val daoHolder = store as DaoHolder
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM lists WHERE uid IN (?)", 1)
        sql.bindString(1, uid)
        val db = daoHolder.database
        // Room throws here if called inside a suspending transaction, because this query blocks.
        db.assertNotSuspendingTransaction()
        val cursor = db.query(sql, null)
        try {
            val uidIdx = getColumnIndexOrThrow(cursor, "uid")
            val nameIdx = getColumnIndexOrThrow(cursor, "name")
            val orderIdx = getColumnIndexOrThrow(cursor, "order_id")
            // The two collaborator columns may hold NULL, so they are read through isNull checks,
            // unlike the other columns.
            val collA = getColumnIndexOrThrow(cursor, "collaboratorA")
            val collB = getColumnIndexOrThrow(cursor, "collaboratorB")
            var result: TasksList? = null
            if (cursor.moveToFirst()) {
                result = TasksList(
                    cursor.getString(uidIdx),
                    cursor.getString(nameIdx),
                    cursor.getInt(orderIdx),
                    if (cursor.isNull(collA)) null else cursor.getString(collA),
                    if (cursor.isNull(collB)) null else cursor.getString(collB)
                )
            }
            return result
        } finally {
            // Runs even if a column lookup throws, closing the cursor and giving the query back to
            // Room's pool.
            cursor.close()
            sql.release()
        }
    }

    fun getTasksByListId(listId: String): ArrayList<Task> {
        // bindings must be a TaskRepository whose store holds the database, as the constructor
        // taking a RoomDatabase sets up.
        val daoHolder = bindings as TaskRepository
        val sql = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE list_id = (?)", 1)
        sql.bindString(1, listId)
        val db = daoHolder.store as RoomDatabase
        db.assertNotSuspendingTransaction()
        val cursor = db.query(sql, null)
        try {
            val uidIdx = getColumnIndexOrThrow(cursor, "uid")
            val listIdIdx = getColumnIndexOrThrow(cursor, "list_id")
            val nameIdx = getColumnIndexOrThrow(cursor, "name")
            val descIdx = getColumnIndexOrThrow(cursor, "description")
            val dateTimeIdx = getColumnIndexOrThrow(cursor, "date_time")
            val allDayIdx = getColumnIndexOrThrow(cursor, "all_day")
            val repeatIdx = getColumnIndexOrThrow(cursor, "repeat")
            val completedIdx = getColumnIndexOrThrow(cursor, "completed")
            val orderIdIdx = getColumnIndexOrThrow(cursor, "order_id")
            // Presized to the row count so the list never grows while rows are added.
            val result = ArrayList<Task>(cursor.getCount())
            while (cursor.moveToNext()) {
                val task = Task()
                task.uid = cursor.getString(uidIdx)
                task.listId = cursor.getString(listIdIdx)
                task.name = cursor.getString(nameIdx)
                task.description = cursor.getString(descIdx)
                task.dateTime = cursor.getLong(dateTimeIdx)
                // SQLite has no boolean type, so any non-zero integer reads as true.
                task.allDay = cursor.getInt(allDayIdx) != 0
                task.repeat = cursor.getInt(repeatIdx)
                task.completed = cursor.getInt(completedIdx) != 0
                task.orderId = cursor.getInt(orderIdIdx)
                result.add(task)
            }
            return result
        } finally {
            cursor.close()
            sql.release()
        }
    }

    /**
     * An empty list returns a shared immutable empty list without taking the lock; otherwise
     * callers get a copy taken under the lock, so they can iterate it while fragments are still
     * being added.
     */
    fun getAddedFragments(): List<Any> {
        if ((store as ArrayList<*>).isEmpty()) {
            return Collections.emptyList()
        }
        synchronized(store as ArrayList<*>) {
            return ArrayList<Any>(store as ArrayList<Any>)
        }
    }

    /**
     * Does nothing when who already maps to a holder, so the first holder registered for a key
     * stays. Logging happens only when the FragmentManager tag allows VERBOSE (2).
     */
    fun makeActive(b0: b0_2) {
        val fragment = b0.c
        val who = fragment.s
        val bindings = bindings as HashMap<String, Any?>
        if (bindings.get(who) != null) { return }
        bindings[fragment.s] = b0
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
    }

    /**
     * The P_3 hand-off to listeners happens before the map check, so it runs even when the map
     * holds another holder.
     */
    fun makeInactive(b0: b0_2) {
        val fragment = b0.c
        if (fragment.P_3) {
            (listeners as Y_2).h(fragment)
        }
        val bindings = bindings as HashMap<String, Any?>
        // Only the registered holder can clear its own slot; a stale holder for the same key is
        // ignored.
        if (bindings.get(fragment.s) != b0) { return }
        // The key keeps a null value instead of being removed, which is why getFragments reports
        // null slots.
        val removed = bindings.put(fragment.s, null) as b0_2?
        if (removed == null) { return }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Removed fragment from active set $fragment")
        }
    }

    /**
     * 2 marks the page view IMPORTANT_FOR_ACCESSIBILITY_NO. The ViewPager2 is raised from AUTO (0)
     * to YES (1) only when it was not set explicitly.
     */
    fun setupViewPagerAccessibility(view: l_2) {
        view.setImportantForAccessibility(2)
        subscription = R0.e_2(1, this)
        val vp = listeners as ViewPager2
        if (vp.getImportantForAccessibility() == 0) {
            vp.setImportantForAccessibility(1)
        }
    }

    /**
     * A bundle replaces the entry for who and returns the previous one; null removes the entry and
     * returns what was removed.
     */
    fun putSavedState(savedState: Bundle?, who: String): Bundle? {
        val store = subscription as HashMap<String, Any?>
        return if (savedState != null) {
            @Suppress("UNCHECKED_CAST")
            store.put(who, savedState) as Bundle?
        } else {
            @Suppress("UNCHECKED_CAST")
            store.remove(who) as Bundle?
        }
    }

    /**
     * Leaves all four fields null for callers to assign, as build expects.
     */
    constructor()

    constructor(kind: Int) {
        when (kind) {
            4 -> {
                // Kind 4 gives the L1_2 a map in p and t_2(6) in q, then registers seven t_2
                // groups numbered 0 to 5 and 7, each holding a set of G_2 constants, through s.
                val contextScope = L1_2(24, false)
                contextScope.p = HashMap<String, Any>()
                contextScope.q = t_2(6)

                val precedence0 = t_2(0)
                precedence0.a.add(G_2.BITWISE_AND)
                precedence0.a.add(G_2.BITWISE_LEFT_SHIFT)
                precedence0.a.add(G_2.BITWISE_NOT)
                precedence0.a.add(G_2.BITWISE_OR)
                precedence0.a.add(G_2.BITWISE_RIGHT_SHIFT)
                precedence0.a.add(G_2.BITWISE_UNSIGNED_RIGHT_SHIFT)
                precedence0.a.add(G_2.BITWISE_XOR)
                contextScope.s(precedence0)

                val precedence1 = t_2(1)
                precedence1.a.add(G_2.EQUALS)
                precedence1.a.add(G_2.GREATER_THAN)
                precedence1.a.add(G_2.GREATER_THAN_EQUALS)
                precedence1.a.add(G_2.IDENTITY_EQUALS)
                precedence1.a.add(G_2.IDENTITY_NOT_EQUALS)
                precedence1.a.add(G_2.LESS_THAN)
                precedence1.a.add(G_2.LESS_THAN_EQUALS)
                precedence1.a.add(G_2.NOT_EQUALS)
                contextScope.s(precedence1)

                val precedence2 = t_2(2)
                precedence2.a.add(G_2.APPLY)
                precedence2.a.add(G_2.BLOCK)
                precedence2.a.add(G_2.BREAK)
                precedence2.a.add(G_2.CASE)
                precedence2.a.add(G_2.DEFAULT)
                precedence2.a.add(G_2.CONTINUE)
                precedence2.a.add(G_2.DEFINE_FUNCTION)
                precedence2.a.add(G_2.FN)
                precedence2.a.add(G_2.IF)
                precedence2.a.add(G_2.QUOTE)
                precedence2.a.add(G_2.RETURN)
                precedence2.a.add(G_2.SWITCH)
                precedence2.a.add(G_2.TERNARY)
                contextScope.s(precedence2)

                val precedence3 = t_2(3)
                precedence3.a.add(G_2.AND)
                precedence3.a.add(G_2.NOT)
                precedence3.a.add(G_2.OR)
                contextScope.s(precedence3)

                val precedence4 = t_2(4)
                precedence4.a.add(G_2.FOR_IN)
                precedence4.a.add(G_2.FOR_IN_CONST)
                precedence4.a.add(G_2.FOR_IN_LET)
                precedence4.a.add(G_2.FOR_LET)
                precedence4.a.add(G_2.FOR_OF)
                precedence4.a.add(G_2.FOR_OF_CONST)
                precedence4.a.add(G_2.FOR_OF_LET)
                precedence4.a.add(G_2.WHILE)
                contextScope.s(precedence4)

                val precedence5 = t_2(5)
                precedence5.a.add(G_2.ADD)
                precedence5.a.add(G_2.DIVIDE)
                precedence5.a.add(G_2.MODULUS)
                precedence5.a.add(G_2.MULTIPLY)
                precedence5.a.add(G_2.NEGATE)
                precedence5.a.add(G_2.POST_DECREMENT)
                precedence5.a.add(G_2.POST_INCREMENT)
                precedence5.a.add(G_2.PRE_DECREMENT)
                precedence5.a.add(G_2.PRE_INCREMENT)
                precedence5.a.add(G_2.SUBTRACT)
                contextScope.s(precedence5)

                // Uses 7 because number 6 was already taken by the t_2 put in q above.
                val precedence6 = t_2(7)
                precedence6.a.add(G_2.ASSIGN)
                precedence6.a.add(G_2.CONST)
                precedence6.a.add(G_2.CREATE_ARRAY)
                precedence6.a.add(G_2.CREATE_OBJECT)
                precedence6.a.add(G_2.EXPRESSION_LIST)
                precedence6.a.add(G_2.GET)
                precedence6.a.add(G_2.GET_INDEX)
                precedence6.a.add(G_2.GET_PROPERTY)
                precedence6.a.add(G_2.NULL)
                precedence6.a.add(G_2.SET_PROPERTY)
                precedence6.a.add(G_2.TYPEOF)
                precedence6.a.add(G_2.UNDEFINED)
                precedence6.a.add(G_2.VAR)
                contextScope.s(precedence6)
                store = contextScope

                // The define calls below go on this global DaoHolder, which is kept in
                // subscription, not on the child kept in bindings.
                val globalContext = DaoHolder(null, contextScope)
                subscription = globalContext
                bindings = globalContext.createChild()

                val logger = z2_2()
                logger.o = HashMap<String, Any>()
                listeners = logger

                // s4_2 holds the same z2_2 object whose o map receives "internal.platform" next,
                // so that entry is reachable through it.
                globalContext.define("require", s4_2(logger))

                val platformProcessor = m0_2()
                (logger.o as HashMap<String, Any?>)["internal.platform"] = platformProcessor

                globalContext.define("runtime.counter", com.google.android.gms.internal.measurement.h_2(0.0))
            }
            // Kind 8 leaves listeners null, so makeInactive on a fragment with P_3 set needs
            // listeners assigned first.
            8 -> {
                store = ArrayList<B_2>()
                bindings = HashMap<String, Any?>()
                subscription = HashMap<String, Any?>()
            }
            else -> {
                store = ArrayMap<Any, Any>()
                bindings = SparseArray<Any>()
                subscription = LongSparseArray<Any>()
                listeners = ArrayMap<Any, Any>()
            }
        }
    }

    fun setupPageAccessibilityActions() {
        // Back action for horizontal left-to-right layouts; it is replaced only in the
        // right-to-left case.
        var rightActionId = android.R.id.accessibilityActionPageLeft
        val vp = listeners as ViewPager2
        // The four page actions go through O_2.h and O_2.f(vp, 0) before any early return, so this
        // happens even when no action is added afterwards.
        O_2.h(vp, android.R.id.accessibilityActionPageLeft)
        O_2.f(vp, 0)
        O_2.h(vp, android.R.id.accessibilityActionPageRight)
        O_2.f(vp, 0)
        O_2.h(vp, android.R.id.accessibilityActionPageUp)
        O_2.f(vp, 0)
        O_2.h(vp, android.R.id.accessibilityActionPageDown)
        O_2.f(vp, 0)
        if (vp.getAdapter() == null) { return }
        val itemCount = vp.getAdapter()!!.itemCount
        // No page action is offered without pages or while user input is off.
        if (itemCount == 0 || !vp.isUserInputEnabled) { return }
        // In horizontal mode with the layout direction RTL (1), left and right swap: moving forward uses
        // PageLeft and moving back uses PageRight.
        val reverseLeft = (vp.getOrientation() == 0) && (vp.layoutDirection == 1)
        if (vp.getOrientation() == 0) {
            if (reverseLeft) { rightActionId = android.R.id.accessibilityActionPageRight }
            val forwardAction = if (reverseLeft) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            // With 3 items, page 0 gets only the forward action and page 2 gets only the back
            // action; page 1 gets both.
            if (vp.currentItem < itemCount - 1) {
                O_2.i(vp, Q.e_2(null, forwardAction), store as A1.j)
            }
            if (vp.currentItem > 0) {
                O_2.i(vp, Q.e_2(null, rightActionId), bindings as N3.c_2)
            }
        } else {
            // Vertical mode ignores layout direction: down moves forward and up moves back.
            if (vp.currentItem < itemCount - 1) {
                O_2.i(vp, Q.e_2(null, android.R.id.accessibilityActionPageDown), store as A1.j)
            }
            if (vp.currentItem > 0) {
                O_2.i(vp, Q.e_2(null, android.R.id.accessibilityActionPageUp), bindings as N3.c_2)
            }
        }
    }

    /**
     * Starts a new thread on each call, with no pooling, and returns without waiting.
     */
    fun runInBackground(listId: String) {
        Thread(DispatchTask(this, 19, listId)).start()
    }

    /**
     * Needs a kind 4 instance. Each statement passes through N1_2.b, N1_2.h runs on the global
     * DaoHolder, and r_2 or p results are evaluated by the L1_2 in store against the given
     * daoHolder. The last value is returned, or o_2.g when no statements are passed.
     */
    fun evaluateStatements(daoHolder: DaoHolder, vararg args: y1_2): com.google.android.gms.internal.measurement.o_2 {
        var evaluated: com.google.android.gms.internal.measurement.o_2 = com.google.android.gms.internal.measurement.o_2.g
        for (statement in args) {
            evaluated = N1_2.b(statement)
            N1_2.h(subscription as DaoHolder)
            if (evaluated is r_2 || evaluated is com.google.android.gms.internal.measurement.p) {
                evaluated = (store as L1_2).q(daoHolder, evaluated)
            }
        }
        return evaluated
    }

    fun updateLists(notify: Boolean, vararg lists: TasksList) {
        // Returns at once; the TaskRunnable runs later on the database executor.
        TodoDatabase.executor.execute(TaskRunnable(this, lists, notify, 1))
    }
}
