/*
 * Shows the tasks of one list, picked by the "listId" argument, and switches the screen between a
 * normal mode (1) and other selection modes. onCreate reads the arguments, may show a choice
 * dialog built from the "dialogInfo" bundle, and starts two Room LiveData queries: one for the
 * list's tasks and one for its row in "lists", each observed by a TaskObserver with codes 0 and 1.
 * onViewCreated looks up the views and attaches the listeners. showTasks stores the latest
 * non-null task list in the tasks field and chooses between the empty, all-completed and normal
 * layouts. setMode reads that same field, updates the titlebar and adapter for the new mode, and
 * turns on the back callback in every mode except 1.
 */
package app.selection

import actions.SelectListAction
import analytics.Analytics
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AppUtils
import app.dispatch.DispatchTask
import app.picker.ActionDialog as ChoiceDialog
import app.picker.ChoiceItem
import app.picker.ItemViewHolder as ViewItem
import app.sharing.SharePresenter
import app.tasks.DaoHolder
import app.tasks.QueryCallable
import app.tasks.TaskRepository
import app.tasks.TasksViewModel
import app.tasks.ui.TasksAdapter
import backpress.BackPressCallback
import com.skydoves.powermenu.PowerMenu
import com.quarenex.todo.room.Task
import com.quarenex.todo.room.TasksList
import com.quarenex.todo.view.InputView.CustomEditTextWithBackPressEvent
import com.quarenex.todo.view.Titlebar
import dialogs.DialogSpec as ChoiceDialogBuilder
import input.DualInputView
import input.NavButton
import modes.SelectionMode
import moreapps.ui.SpacingDecoration
import androidx.fragment.app.Fragment
import app.control.MultiTask
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.google.android.material.snackbar.Snackbar

class TasksFragment : Fragment() {
    /**
     * When this stays null, onCreate stops early and onViewCreated only shows an error message.
     */
    @JvmField var listId: String? = null
    var dialogInfo: Bundle? = null
    /**
     * Set while an empty result for a collaborated list is being delayed. While it is true, a
     * second empty result is not delayed again.
     */
    var waitingForCollab = false
    /**
     * Read by setMode for the mode-1 title and by showTasks to decide whether the list is
     * collaborated.
     */
    @JvmField var taskList: TasksList? = null
    @JvmField var viewModel: TasksViewModel? = null
    @JvmField var rootLayout: ConstraintLayout? = null
    @JvmField var titlebar: Titlebar? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var emptyView: View? = null
    @JvmField var completedView: View? = null
    @JvmField var addButton: ImageView? = null
    @JvmField var inputDialog: DualInputView? = null
    @JvmField var bottomView: View? = null
    @JvmField var layoutManager: LinearLayoutManager? = null
    @JvmField var adapter: TasksAdapter? = null
    @JvmField var popupMenu: PowerMenu? = null
    @JvmField var menuDismissedAt: Long = 0
    /**
     * Running maximum of orderId over every result passed to showTasks. It never goes down:
     * results with orderIds 3 and 7, then a result with 5, leave it at 7.
     */
    @JvmField var maxOrderId = 0
    @JvmField var backCallback: BackPressCallback? = null
    /**
     * Last list applied by showTasks. It is null until the first non-null query result, and
     * setMode dereferences it with !!.
     */
    @JvmField var tasks: List<Task>? = null
    /**
     * 1 is the normal mode. Any other value hides the add button and turns on the back callback in
     * setMode.
     */
    @JvmField var selectionMode = 1
    /**
     * Posts to the main thread. showTasks uses it for the delayed empty result.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            listId = it.getString("listId")
            dialogInfo = it.getBundle("dialogInfo")
        }
        // Returning here skips creating the ViewModel, the adapter, the queries and backCallback,
        // so all of them stay null.
        if (listId == null) {
            Log.e("TasksFragment", "onCreate: listId is null")
            return
        }
        if (dialogInfo != null) {
            val selectListUid = dialogInfo!!.getString("listId")
            val messageView =
                LayoutInflater.from(requireContext()).inflate(2131558558, rootLayout, false) as TextView
            val placeholder = getString(2131886383)
            // The list name is wrapped in bold tags and quotes and put into the format string.
            // Html.fromHtml then turns the result into styled text.
            val messageText = String.format(placeholder, "<b>\"${dialogInfo!!.getString("name")}\"</b>")
            messageView.text = Html.fromHtml(messageText, Html.FROM_HTML_MODE_LEGACY)
            val context = requireContext()
            val dialogBuilder = ChoiceDialogBuilder()
            dialogBuilder.icon = AppCompatResources.getDrawable(context, 2131230929)
            // Casting to ArrayList<Any> lets a ViewItem holding the message view go into the
            // builder's item list.
            val items = dialogBuilder.items as ArrayList<Any>
            val messageItem = ViewItem()
            messageItem.textView = messageView
            items.add(messageItem)
            dialogBuilder.style = 2
            dialogBuilder.addChoice(
                ChoiceItem(
                    requireContext().getString(2131886366),
                    SelectListAction(this, 10, selectListUid),
                    1
                )
            )
            dialogBuilder.addChoice(ChoiceItem(requireContext().getString(2131886152), DismissAction(0), 3))
            ChoiceDialog(context, dialogBuilder).show()
        }
        // A ViewModel scoped to the activity is shared with other fragments of that activity that
        // ask for TasksViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(TasksViewModel::class.java)
        adapter = TasksAdapter(requireContext(), this)
        val taskDao = viewModel!!.repository.bindings as TaskRepository
        // The query takes one bound argument, listId. The live data built below runs it again
        // whenever Room marks the "tasks" table as changed.
        val taskQuery = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE list_id = (?)", 1)
        taskQuery.bindString(1, listId!!)
        (taskDao.store as RoomDatabase).invalidationTracker.createLiveData(arrayOf("tasks"), false, MultiTask(taskDao, 3, taskQuery))
            .observe(this, TaskObserver(this, 0))
        val listDao = viewModel!!.repository.store as DaoHolder
        // Same pattern for the list row: "uid IN (?)" with one bound value matches only the row
        // whose uid equals listId.
        val listQuery = RoomSQLiteQuery.acquire("SELECT * FROM lists WHERE uid IN (?)", 1)
        listQuery.bindString(1, listId!!)
        (listDao.database as RoomDatabase).invalidationTracker.createLiveData(arrayOf("lists"), false, QueryCallable(listDao, listQuery, 1))
            .observe(this, TaskObserver(this, 1))
        // The callback is switched on only outside mode 1 (see setMode) and switched off again in
        // onPause().
        backCallback = BackPressCallback(2, this)
        // With the fragment as lifecycle owner, the dispatcher removes this callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback!!)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558469, group, false)
        return view
    }

    override fun onPause() {
        super.onPause()
        backCallback?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // The 200 ms delay posts on the RecyclerView. If the view was never set up, nothing is
        // posted.
        recyclerView?.postDelayed(TasksRunnable(this, 3), 200)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        rootLayout = view.findViewById(2131362240)
        // Without a listId, the screen shows only a long Snackbar and posts runnable code 4, and
        // none of the views below are wired.
        if (listId == null) {
            if (rootLayout != null) {
                Snackbar.make(rootLayout!!, rootLayout!!.resources.getText(2131886212), Snackbar.LENGTH_LONG).show()
                rootLayout?.post(TasksRunnable(this, 4))
            }
            return
        }
        titlebar = view.findViewById(2131362358)
        titlebar!!.setOnNavButtonClickListener(
            TasksClickListener(
                this, 0
            )
        )
        titlebar!!.setMenuItemClickListener(
            TasksClickListener(
                this, 3
            )
        )
        titlebar!!.setOnActionButtonClickListener(
            TasksClickListener(
                this, 6
            )
        )
        titlebar!!.setOnCollaborateButtonClickListener(
            TasksClickListener(
                this, 7
            )
        )
        recyclerView = view.findViewById(2131362231)
        recyclerView!!.adapter = adapter
        recyclerView!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView!!.layoutManager = layoutManager
        // Spacing decoration is built with code 3 and this fragment.
        recyclerView!!.addItemDecoration(
            SpacingDecoration(
                3, this
            )
        )
        addButton = view.findViewById(2131361864)
        addButton!!.setOnClickListener(TasksClickListener(this, 8))
        bottomView = view.findViewById(2131362098)
        // Cached layout inflater of the fragment, created on first use
        var inflater: LayoutInflater? = layoutInflater
        if (inflater == null) {
            inflater = onGetLayoutInflater(null)
        }
        // emptyView is inflated here without being attached. showTasks adds it to rootLayout the
        // first time a result is empty.
        emptyView = inflater!!.inflate(2131558456, rootLayout, false)
        // If a result was stored before this view was created, it is applied at once rather than
        // waiting for the next query emission.
        if (tasks != null) {
            showTasks(tasks)
        }
    }

    fun setMode(mode: Int) {
        selectionMode = mode
        // Leaving a selection mode clears the selected flag on every stored task before the
        // adapter is given a copy of the list.
        if (mode == 1) {
            for (task in tasks!!) {
                task.selected = false
            }
        }
        if (mode == 1) {
            titlebar!!.setTitle(taskList!!.name)
            titlebar!!.setActionButtonVisibility(View.GONE)
            titlebar!!.setMenuButtonVisibility(View.VISIBLE)
            titlebar!!.setCollaborateButtonVisibility(View.VISIBLE)
            titlebar!!.setNavButtonType(NavButton.BACK)
            titlebar!!.setOnNavButtonClickListener(TasksClickListener(this, 4))
        } else {
            // Modes other than 1 take their title from SelectionMode.titleRes and replace the back
            // button with a close button.
            titlebar!!.setTitle(getString(SelectionMode.titleRes(mode)))
            titlebar!!.setCollaborateButtonVisibility(View.GONE)
            titlebar!!.setMenuButtonVisibility(View.GONE)
            titlebar!!.setNavButtonType(NavButton.CLOSE)
            titlebar!!.setOnNavButtonClickListener(TasksClickListener(this, 5))
            // Mode 2 keeps the action button hidden. Other non-normal modes show it but disabled
            // until something enables it.
            if (mode == 2) {
                titlebar!!.setActionButtonVisibility(View.GONE)
            } else {
                titlebar!!.setActionButtonVisibility(View.VISIBLE)
            }
            titlebar!!.setActionButtonEnabled(false)
        }
        // The adapter gets the new mode together with a copy of the current tasks, made by
        // SharePresenter.copyTasks.
        adapter!!.submitTasks(selectionMode, SharePresenter.copyTasks(tasks))
        if (mode == 1) {
            // In mode 1 a runnable with code 0 runs on the add button after 500 ms. Other modes
            // hide the button at once.
            addButton!!.postDelayed(TasksRunnable(this, 0), 500)
        } else {
            addButton!!.setVisibility(View.GONE)
        }
        backCallback!!.isEnabled = mode != 1
    }

    fun showTasks(queryTasks: List<Task>?) {
        // A null result shows the same error Snackbar as a missing listId and posts runnable code
        // 4. The stored tasks are left unchanged.
        if (queryTasks == null) {
            Log.e("TasksFragment", "tasks.observe: tasks is null")
            if (rootLayout != null) {
                Snackbar.make(rootLayout!!, rootLayout!!.resources.getText(2131886212), Snackbar.LENGTH_LONG).show()
                rootLayout?.post(TasksRunnable(this, 4))
            }
            return
        }
        // An empty result for a collaborated list that still shows tasks is applied after a delay
        val isCollaborated = taskList != null && taskList!!.isCollaborated
        // Example: a collaborated list shows 4 tasks and an empty result arrives. waitingForCollab
        // becomes true, a DispatchTask with the empty list is posted for 600 ms, and nothing
        // changes yet. An empty result that arrives while the flag is true is applied.
        if (!waitingForCollab && isCollaborated && queryTasks.isEmpty() && !tasks.isNullOrEmpty()) {
            waitingForCollab = true
            handler.postDelayed(DispatchTask(this, 14, queryTasks), 600)
            return
        }
        waitingForCollab = false
        tasks = queryTasks
        for (task in queryTasks) {
            // maxOrderId is updated before any layout choice, so empty and completed results also
            // count toward it.
            maxOrderId = Math.max(task.orderId, maxOrderId)
        }
        if (queryTasks.isEmpty()) {
            if (rootLayout != null && recyclerView != null) {
                // emptyView has a parent after its first addView, so this check keeps it from
                // being added twice.
                if (emptyView!!.parent == null) {
                    val params = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The view is anchored below the view with the titlebar's id, 16 dp lower.
                    params.topToBottom = 2131362358
                    params.topMargin = AppUtils.dpToPx(requireContext(), 16)
                    rootLayout?.addView(emptyView, params)
                    emptyView!!.findViewById<TextView>(2131361951).setOnClickListener(
                        TasksClickListener(this, 2)
                    )
                }
                recyclerView?.setVisibility(View.GONE)
                emptyView?.setVisibility(View.VISIBLE)
                completedView?.setVisibility(View.GONE)
                titlebar!!.setMenuButtonVisibility(View.GONE)
            }
            // bottomView is hidden even when rootLayout or recyclerView is missing.
            bottomView!!.setVisibility(View.GONE)
        } else {
            // completedMode is true only for a non-empty list where every task is completed. For
            // example [done, done] gives true and [done, open] gives false.
            var completedMode = queryTasks.isNotEmpty()
            for (task in queryTasks) {
                if (!task.completed) {
                    completedMode = false
                    break
                }
            }
            if (completedMode) {
                if (rootLayout != null && recyclerView != null) {
                    // completedView is created and added only once. Later all-completed results
                    // just change its visibility.
                    if (completedView == null) {
                        var inflater: LayoutInflater? = layoutInflater
                        if (inflater == null) {
                            inflater = onGetLayoutInflater(null)
                        }
                        completedView = inflater!!.inflate(2131558434, rootLayout, false)
                        val params = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.topToBottom = 2131362358
                        params.topMargin = AppUtils.dpToPx(requireContext(), 16)
                        rootLayout?.addView(completedView, params)
                        val unarchiveView = completedView!!.findViewById<TextView>(2131362331)
                        val colors = ColorStateList.valueOf(requireContext().getColor(2131099685))
                        val iconDrawable = ResourcesCompat.getDrawable(resources, 2131230855, null)
                        // The colour list is the ripple colour and the drawable is the content,
                        // with no mask, so the ripple is drawn over the drawable.
                        val rippleDrawable = RippleDrawable(colors, iconDrawable, null)
                        unarchiveView.setBackground(rippleDrawable)
                        unarchiveView.setOnClickListener(TasksClickListener(this, 1))
                    }
                    recyclerView?.setVisibility(View.GONE)
                    completedView?.setVisibility(View.VISIBLE)
                    emptyView?.setVisibility(View.GONE)
                    titlebar!!.setMenuButtonVisibility(View.GONE)
                }
                bottomView!!.setVisibility(View.GONE)
                // The adapter still gets the tasks while the RecyclerView is hidden, so it is
                // already current if a later result shows the list again.
                adapter!!.submitTasks(
                    selectionMode, SharePresenter.copyTasks(
                        queryTasks
                    )
                )
            } else {
                // These two blocks hide emptyView and completedView one after the other, so
                // showing the list clears either overlay.
                if (rootLayout != null && recyclerView != null) {
                    recyclerView?.setVisibility(View.VISIBLE)
                    emptyView?.setVisibility(View.GONE)
                    titlebar!!.setMenuButtonVisibility(View.VISIBLE)
                }
                if (rootLayout != null && recyclerView != null) {
                    recyclerView?.setVisibility(View.VISIBLE)
                    completedView?.setVisibility(View.GONE)
                    titlebar!!.setMenuButtonVisibility(View.VISIBLE)
                }
                adapter!!.submitTasks(
                    selectionMode, SharePresenter.copyTasks(
                        queryTasks
                    )
                )
                recyclerView!!.postDelayed(TasksRunnable(this, 3), 200)
            }
        }
    }

    fun createInputDialog() {
        inputDialog = DualInputView(requireContext())
        inputDialog!!.editText =
            inputDialog!!.findViewById<View>(2131362266) as CustomEditTextWithBackPressEvent
        // The maximum length comes from an integer resource. Assigning a new one-element filter
        // array replaces any filters already on the field.
        val limit = inputDialog!!.resources.getInteger(2131427398)
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(limit)
        inputDialog!!.editText.filters = filters
        inputDialog!!.actionButton = inputDialog!!.findViewById<View>(2131361867) as TextView
        inputDialog!!.setOnHideCallback(TasksRunnable(this, 1))
        inputDialog!!.setOnShowCallback(TasksRunnable(this, 2))
    }

    fun onAddTaskClick() {
        Analytics.logEvent("TASKS_NEW_TASK_CLICK", null)
        // Any open input dialog is dismissed before a new one is created, so the field only ever
        // refers to the dialog being shown.
        if (inputDialog != null) {
            inputDialog!!.dismiss()
        }
        createInputDialog()
        // Both fields start with empty text, and the dialog is shown in rootLayout with callbacks
        // 2 and 3.
        inputDialog!!.showDual(
            rootLayout, TasksDialogCallback(
                this, 2
            ), TasksDialogCallback(
                this, 3
            ), "", ""
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            dialogInfo: Bundle?, listId: String?
        ): TasksFragment {
            // dialogInfo may be null. In that case onCreate finds no bundle and skips the choice
            // dialog.
            val args = Bundle()
            // These keys must match the ones read in onCreate; a missing "listId" leaves the fragment
            // showing only the error message.
            args.putString("listId", listId)
            args.putBundle("dialogInfo", dialogInfo)
            val fragment = TasksFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
