package com.quarenex.todo

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.quarenex.todo.fragment.ListsFragment
import listsync.ListUpdateCallback
import listsync.ListUpdatePoster
import app.main.MainBaseActivity
import app.sharing.SharePresenter
import app.sharing.TaskSync
import app.tasks.TasksViewModel
import com.quarenex.todo.room.TasksList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Activity hosting the to-do lists. Opens a shared list when started from a matching link.
 */
open class TodoMainActivity : MainBaseActivity() {

    companion object {
        /**
         * These companion fields live for the whole process and are shared by every instance of
         * this activity.
         */
        @JvmField val changedListUids: MutableSet<String> = Collections.synchronizedSet(HashSet())
        @JvmField val deletedLists: MutableSet<TasksList> = Collections.synchronizedSet(HashSet())
        @JvmField val listUpdateCallback = ListUpdateCallback()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[TasksViewModel::class.java]

        /*
         * Register the shared list update callback.
         */
        (viewModel.updates.listeners as ArrayList<Any>).add(listUpdateCallback)

        /*
         * Post list updates from a background thread after a fixed interval.
         */
        val mLooperHandler: Handler = HandlerThread("ListUpdateSender").run {
            // The thread must be started before it has a looper to give the Handler. It ends with
            // this activity; the next one starts its own.
            start()
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) quitSafely()
            })
            Handler(looper)
        }
        // The first post runs after 10 s. The poster receives its own handler and the same 10,000
        // ms value.
        mLooperHandler.postDelayed(ListUpdatePoster(
            TimeUnit.SECONDS.toMillis(10).toInt(), 0, viewModel, mLooperHandler,
        ), TimeUnit.SECONDS.toMillis(10))

        /*
         * Load the token used by the sync backend.
         */
        TaskSync.loadToken(this)

        // A recreated activity gets its fragments back from the saved state, the shared list's too.
        if (savedInstanceState == null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
            val data = intent.data
            for (key in SharePresenter.shareKeys.keys) {
                // If any share key is absent, onCreate returns here and none of the link handling
                // below runs.
                if (data!!.getQueryParameter(key) == null) {
                    return
                }
            }

            val authority = data!!.authority
            val path = data.pathSegments

            // Check the URI's authority and path
            if ("share.example" == authority && "todo.html" == path.firstOrNull()) {
                // Extract query parameters
                val queryParams: MutableMap<String, String> = HashMap()
                // Only the first three share keys are copied, so shareKeys needs at least three
                // entries.
                for (index in 0 until 3) {
                    val paramKey = SharePresenter.shareKeys.keys[index]
                    queryParams[paramKey] = data.getQueryParameter(paramKey)
                        ?: throw IllegalArgumentException("URI must contain all query parameter keys.")
                }

                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()

                // Open the shared list with the link's parameters
                val token = queryParams["token"]
                val listName = queryParams["listName"]
                val listId = queryParams["listId"]

                val fragment: Fragment = ListsFragment()
                val args = Bundle()
                // The bundle keys use list_name and list_id, unlike the link's parameter names.
                args.putString("token", token)
                args.putString("list_name", listName)
                args.putString("list_id", listId)
                fragment.arguments = args

                // The fragment is added with no tag on top of whatever the container holds.
                transaction.add(R.id.fragment_container, fragment as Fragment, null)
                transaction.commit()
            }
        }
    }
}
