package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.os.HandlerCompat
import androidx.recyclerview.widget.RecyclerView

import app.selection.ReminderFragment
import app.selection.TasksFragment
import app.selection.WelcomeAnimationFragment
import app.sharing.SharePresenter
import app.tasks.AddTaskRunnable
import app.tasks.DaoHolder
import app.tasks.TaskRepository
import app.tasks.sync.SyncResultProvider
import app.tasks.sync.TaskRunnable

import billing.proxy.BillingProxy

import com.quarenex.todo.R
import com.quarenex.todo.TodoMainActivity
import com.quarenex.todo.fragment.ListsFragment
import com.quarenex.todo.room.Task
import com.quarenex.todo.room.TasksList
import com.quarenex.todo.room.TodoDatabase
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.A_2
import com.google.android.material.datepicker.w_2
import com.google.firebase.messaging.FirebaseMessaging

import moreapps.ui.MoreAppsAdapter
import moreapps.ui.SectionViewHolder

import java.util.Date
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import transport.TransportImpl
import transport.TransportRuntime
import events.Priority
import delivery.TransportHolder

import owner.DispatcherOwner
import database.RunnableScope
import androidx.room.RoomDatabase
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.res.ResourcesCompat
import activity.BackCallback
import activity.BackDispatcher
import activity.BackOwner
import providers.ListProvider
import providers.SingleProvider
import inject.ProviderRef
import concurrent.ThreadConfig
import async.Completion
import com.google.android.gms.tasks.TaskCompletionSource

/** Runs one of several deferred actions on [target] and [argument], selected by [kind]. */
class DispatchTask(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    public final override fun run() {
        when (this.kind) {
            // Schedules a ProfileInstallTask on the main looper after a jittered delay.
            // nextInt(1000) yields 0 to 999, so the wait is 5000 to 5999 ms; for example 5000 +
            // 412 gives 5412 ms.
            0 -> {
                val context = this.argument as Context
                val handler = HandlerCompat.createAsync(Looper.getMainLooper())
                val random = Random()
                val delay = 5000 + random.nextInt(1000).toLong()
                handler.postDelayed(ProfileInstallTask(context, 0), delay)
            }
            // The command runs first and the scope is released in finally, so the scope is
            // released even when the command throws.
            1 -> {
                val command = this.target as Runnable
                val scope = this.argument as RunnableScope
                try {
                    command.run()
                } finally {
                    scope.release()
                }
            }
            // The retrieved Typeface is handed to the font callback on whatever thread runs this
            // task.
            2 -> (this.target as ResourcesCompat.FontCallback).onFontRetrieved(this.argument as Typeface)
            // blockingGetToken blocks the running thread until a token is available. Any Exception
            // is stored in the source, so the waiting Task fails instead of the exception escaping
            // run().
            3 -> {
                val source = this.argument as TaskCompletionSource<Any?>
                val firebaseMessaging = this.target as FirebaseMessaging
                try {
                    source.setResult(firebaseMessaging.blockingGetToken())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            // Uses the same pattern as kind 3: either the provider's fetch result or the exception
            // it throws completes the source.
            4 -> {
                val source = this.argument as TaskCompletionSource<Any?>
                val provider = this.target as SyncResultProvider
                try {
                    source.setResult(provider.fetch())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            5 -> {
                val activity = this.argument as Activity
                (this.target as BillingProxy).connectToBillingService(activity)
            }
            6 -> {
                val linearLayout = this.target as LinearLayout
                val bottom = linearLayout.bottom
                val view = this.argument as View
                // The top margin changes only when the layout ends above the view's height;
                // otherwise the layout is left as it is.
                if (bottom < view.height) {
                    // Push the layout down so it ends at the bottom of the view.
                    val layoutParams = linearLayout.getLayoutParams() as MarginLayoutParams
                    val topMargin = layoutParams.topMargin
                    // The new margin is view height - bottom - bottom margin + old top margin.
                    // With height 800, bottom 600, top margin 20 and bottom margin 10, this gives
                    // 210, moving bottom to 790, and 790 + 10 = 800.
                    layoutParams.topMargin = view.height - linearLayout.bottom - layoutParams.bottomMargin + topMargin
                    linearLayout.setLayoutParams(layoutParams)
                }
            }
            7 -> {
                // A new adapter is built from the fragment of the holder's current adapter and set
                // on the RecyclerView, replacing whatever adapter it had.
                val adapter = MoreAppsAdapter((this.target as SectionViewHolder).adapter.fragment, 0)
                (this.argument as RecyclerView).setAdapter(adapter)
            }
            8 -> {
                val backOwner = this.target as BackOwner
                val dispatcher = this.argument as BackDispatcher
                val owner = backOwner as DispatcherOwner
                // The target must be both a BackOwner and a DispatcherOwner. The callback is tied
                // to that owner by registering it as an observer of the owner's lifecycle.
                val callback = BackCallback(dispatcher, owner)
                owner.lifecycleRegistry.addObserver(callback)
            }
            9 -> {
                val provider = this.target as SingleProvider<Any>
                val ref = this.argument as ProviderRef<Any>
                // A provider accepts exactly one ref. Any value other than the UNINITIALIZED
                // marker means one was already provided, so the call throws.
                if (provider.value !== SingleProvider.UNINITIALIZED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the provider's lock, the pending listener is taken and cleared and the ref
                // is stored. The listener is then notified outside the lock.
                val listener = synchronized(provider) {
                    val pending = provider.pending
                    provider.pending = null
                    provider.value = ref
                    pending
                }
                listener.handle(ref)
            }
            10 -> {
                val provider = this.target as ListProvider<Any>
                val ref = this.argument as ProviderRef<Any>
                // While values is null, refs queue in pending. Once values exists, each ref is
                // resolved with get() and the result added; both paths run under the provider's
                // lock.
                synchronized(provider) {
                    val values = provider.values
                    if (values == null) {
                        provider.pending.add(ref)
                    } else {
                        values.add(ref.get())
                    }
                }
            }
            11 -> {
                // Builds a three-line error for the layout: a heading, the message with the
                // argument inserted, and a sample line with a formatted date. Spaces in the
                // argument and in the formatted date become non-breaking spaces, so neither is
                // split across lines.
                val args = arrayOfNulls<Any>(1)
                val watcher = this.target as w_2
                val layout = watcher.o
                val context = layout.getContext()
                val errorIntro = context.getString(R.string.mtrl_picker_error_occurred)
                val messageLine = String.format(context.getString(R.string.mtrl_picker_error_message), (this.argument as String).replace(' ', '\u00a0'))
                val sampleTemplate = context.getString(R.string.mtrl_picker_error_sample)
                val sampleDate = Date(A_2.d().getTimeInMillis())
                args[0] = watcher.q.format(sampleDate).replace(' ', '\u00a0')
                layout.setError(errorIntro + "\n" + messageLine + "\n" + String.format(sampleTemplate, *args))
                watcher.x.getError()
                watcher.w.a()
            }
            12 -> {
                val fragment = this.target as ListsFragment
                val context = fragment.requireContext()
                val viewModel = fragment.viewModel
                val list = this.argument as TasksList
                // The share text is the list name and task count, a blank line, the tasks numbered
                // from 1, a blank line, then the share message. For a list named Home with two
                // tasks it starts "Home, 2 tasks:" followed by "1. …" and "2. …".
                val tasks = viewModel.repository.getTasksByListId(list.uid)
                val text = java.lang.StringBuilder()
                text.append(list.name).append(", ").append(tasks.size).append(" tasks:\n\n")
                for (num in tasks.indices) {
                    val task = tasks[num]
                    text.append(num + 1).append(". ").append(SharePresenter.taskToText(task)).append("\n")
                }
                text.append("\n").append(SharePresenter.shareMessage(context))
                SharePresenter.sendShareIntent(context, text.toString(), context.getString(R.string.share_list_chooser_title))
            }
            13 -> {
                val fragment = this.target as ReminderFragment
                val list = this.argument as TasksList
                val tasks = fragment.store.repository.getTasksByListId(list.uid)
                // A copy of the draft is run through TaskRunnable synchronously before the draft
                // itself is changed, so the copy keeps the draft's previous listId and orderId.
                val copy = Task(fragment.draft)
                val repository = fragment.store.repository
                TaskRunnable(repository, copy, true, 2).run()
                // The draft is placed after the highest orderId in the target list. Order ids 0, 3
                // and 1 give 4, and an empty list leaves i at -1, which gives 0.
                var i = -1
                for (task in tasks) {
                    i = kotlin.math.max(task.orderId, i)
                }
                val draft = fragment.draft
                draft.orderId = i + 1
                draft.listId = list.uid
                TodoDatabase.executor.execute(AddTaskRunnable(fragment.store.repository, true, draft, true))
            }
            14 -> {
                val tasksFragment = this.target as TasksFragment
                // Tasks are shown only while the fragment is waiting for collaboration data;
                // otherwise the delivered list is dropped.
                if (tasksFragment.waitingForCollab) {
                    tasksFragment.showTasks(this.argument as List<Task>)
                }
            }
            15 -> (this.target as WelcomeAnimationFragment).animateLogo(this.argument as ImageView)
            16 -> {
                val config = this.target as ThreadConfig
                // The priority and, when present, the StrictMode policy are applied to the current
                // thread before the runnable runs. A null policy leaves the thread's existing
                // policy in place.
                Process.setThreadPriority(config.priority)
                val policy = config.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (this.argument as Runnable).run()
            }
            17 -> {
                val callable = this.target as Callable<Any?>
                val completion = this.argument as Completion<Any?>
                // The callable's result or the exception it throws completes the completion's
                // source.
                try {
                    val result = callable.call()
                    (completion.source as TaskCompletionSource<Any?>).setResult(result)
                } catch (e: Exception) {
                    (completion.source as TaskCompletionSource<Any?>).setException(e)
                }
            }
            18 -> {
                val store = (this.target as TaskRepository).store as DaoHolder
                // The count of stored lists is the first new orderId. With 3 stored lists, two new
                // ones get 3 and 4.
                var offset = store.getAllLists().size
                val lists = this.argument as Array<TasksList>
                // New lists are appended after the existing ones.
                for (tasksList in lists) {
                    tasksList.orderId = offset++
                }
                val db: RoomDatabase = store.database
                // endTransaction in finally commits only if setTransactionSuccessful was reached;
                // if upsert throws, the changes are rolled back and the exception propagates.
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    store.upsertAdapter.upsert(lists)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            19 -> {
                val uid = this.argument as String
                val repository = this.target as TaskRepository
                // An unknown uid ends the task without effect. For a list with both collaborator
                // fields set, the uid is added to changedListUids once per registered listener;
                // with no listeners, nothing is recorded.
                val list = repository.getListByUid(uid) ?: return
                for (listener in repository.listeners as List<*>) {
                    if (list.collaboratorA != null && list.collaboratorB != null) {
                        TodoMainActivity.changedListUids.add(list.uid)
                    }
                }
            }
            20 -> {
                val list = this.argument as TasksList
                val repository = this.target as TaskRepository
                val store = repository.store as DaoHolder
                // The delete runs in its own transaction and commits only if handle returns. If it
                // throws, the deletedLists bookkeeping below is skipped.
                val db: RoomDatabase = store.database
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    store.deleteAdapter.handle(list)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // As in kind 19, a list with both collaborators set is added to deletedLists once
                // per registered listener.
                for (listener in repository.listeners as List<*>) {
                    if (list.collaboratorA != null && list.collaboratorB != null) {
                        TodoMainActivity.deletedLists.add(list)
                    }
                }
            }
            21 -> {
                // This matches kind 1 with target and argument swapped: release still runs if the
                // command throws.
                val command = this.argument as Runnable
                val scope = this.target as RunnableScope
                try {
                    command.run()
                } finally {
                    scope.release()
                }
            }
            22 -> {
                val holder = this.target as TransportHolder
                // Any exception from the send or the logging is caught, so countDown always runs.
                // A thread waiting on the latch is therefore released whether or not the send
                // succeeded.
                try {
                    val transport = holder.transport
                    val priority = Priority.HIGHEST
                    if (transport is TransportImpl) {
                        // The send uses the transport's own context, re-tagged with HIGHEST
                        // priority.
                        val context = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().updater.safeSend(context, 1)
                    } else {
                        // Any other transport type is not sent at all; a warning is written only
                        // when the tag is loggable at WARN level.
                        val tag = "TRuntime." + "ForcedSender"
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `" + transport + "`.")
                        }
                    }
                } catch (e: Exception) {
                }
                (this.argument as CountDownLatch).countDown()
            }
            else -> (this.target as JobInfoSchedulerService).jobFinished(this.argument as JobParameters, false)
        }
    }
}
