/*
 * Shows the task lists in a RecyclerView and switches between a browsing mode and four other modes
 * (open, delete, rename, collaborate), all entered through setListMode, which rewrites the title
 * bar, snapshots or clears selection and refreshes the adapter. onCreate builds the adapter, view
 * model link, back callbacks and input bar before any view exists, and onViewCreated then binds
 * the views, so code that touches views must run after it or check its lateinit fields as
 * updateAddButton does. Row clicks come back through onListClick, which rewrites the selected
 * flags in the lists field and redraws the filtered set.
 */
package com.quarenex.todo.fragment

import analytics.Analytics
import app.tasks.ui.ListsAdapterListener
import app.tasks.ui.ListsAdapter
import adapter.ListsTouchCallback
import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import ui.LiveDataObserver
import callbacks.ProxyCallback
import com.skydoves.powermenu.PowerMenu
import com.quarenex.bebase.fragments.OptionsFragment
import com.quarenex.todo.R
import com.quarenex.todo.room.TasksList
import com.quarenex.todo.room.TodoDatabase
import com.quarenex.todo.view.Titlebar
import com.google.android.play.core.review.ReviewManagerFactory
import app.tasks.TasksViewModel
import moreapps.ui.SpacingDecoration
import app.picker.ActionDialog
import app.picker.ChoiceItem
import app.picker.ItemViewHolder
import filters.ListsPredicate
import app.control.EventLogger
import com.google.android.material.snackbar.Snackbar
import modes.ListModeTitles
import dialogs.DialogSpec
import androidx.appcompat.content.res.AppCompatResources
import app.selection.ListRenameCallback
import app.selection.ListsBackCallback
import screens.ListsButtonCallback
import app.selection.ListsClickListener
import app.selection.ListsDialogCallback
import app.selection.ListsPostRunnable
import app.selection.ListsRunnable
import app.selection.ListsScrollListener
import app.selection.TasksFragment
import app.sharing.CopyConsumer
import app.sharing.SharePresenter
import app.sharing.TaskSync
import app.dispatch.DispatchTask
import app.account.AppUtils
import input.InputBar
import input.NavButton
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors

open class ListsFragment : Fragment(), ListsAdapterListener {
  lateinit var rootLayout: ConstraintLayout
  lateinit var recyclerView: RecyclerView
  lateinit var addButton: ImageView
  lateinit var addListHint: ImageView
  lateinit var titlebar: Titlebar
  lateinit var dimOverlay: View
  lateinit var emptyMessage: TextView
  lateinit var backCallback: ListsBackCallback
  lateinit var itemTouchHelper: ItemTouchHelper
  lateinit var prefs: SharedPreferences
  lateinit var viewModel: TasksViewModel

  /**
   * Single-thread executor owned by this fragment, so tasks submitted from onListClick run one at
   * a time in submission order; it is shut down in onDestroy.
   */
  val executor: ExecutorService = Executors.newSingleThreadExecutor()
  lateinit var adapterObserver: ListsScrollListener
  lateinit var listsAdapter: ListsAdapter
  lateinit var sheet: InputBar
  @JvmField var popupMenu: PowerMenu? = null
  /**
   * Set when a rename starts from onListClick.
   */
  @JvmField var pendingEdit = false
  @JvmField var emissionCount = 0
  @JvmField var listsEdited = false
  /**
   * One of the MODE_ constants in the companion; MODE_LISTS is browsing and every other value is
   * treated as an edit mode by setListMode.
   */
  @JvmField var listMode = MODE_LISTS
  @JvmField var emissionsNeeded = 0
  lateinit var lists: List<TasksList>
  /**
   * Copy of lists taken on entering an edit mode, so the order before editing is kept apart from
   * later changes to lists.
   */
  @JvmField var listsBeforeEdit: ArrayList<TasksList>? = null
  @JvmField var menuDismissedAt = 0L
  @JvmField var spacingPx = 0
  /**
   * Registered as a field initializer because activity-result launchers must be registered before
   * the fragment is started; the result callback is empty, so the grant outcome is ignored.
   */
  val permissionLauncher =
      registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A collaboration popup appears only when a token is passed, it differs from this device's own
    // TaskSync token and a list name is present, so opening a link to one's own list shows
    // nothing.
    arguments?.let { it ->
      val token = it.getString("token")
      val listName = it.getString("list_name")
      val listId = it.getString("list_id")
      EventLogger.log(listName, listId)
      if (token != TaskSync.getToken(this.context) && token != null && listName != null) {
        Analytics.logEvent("COLLABORATION_ACCEPT_POPUP", null)
        val msg =
            LayoutInflater.from(requireContext()).inflate(R.layout.custom_layout_item, null, false) as TextView
        // FROM_HTML_MODE_LEGACY renders the bold tag so the list name stands out in the message.
        msg.text = Html.fromHtml("You have been added as a collaborator in <b>$listName</b> list",
            Html.FROM_HTML_MODE_LEGACY)
        val context = requireContext()
        val builder = DialogSpec()
        builder.icon = AppCompatResources.getDrawable(context, R.drawable.ic_kid_star)
        val item = ItemViewHolder()
        item.textView = msg
        builder.items.add(item)
        builder.style = 2
        builder.addChoice(
            ChoiceItem(getString(R.string.accept), ProxyCallback(token, 9, listId), 1))
        builder.addChoice(ChoiceItem(getString(R.string.deny), ListsButtonCallback(0), 3))
        ActionDialog(context, builder).show()
      }
    }
    listsAdapter = ListsAdapter(requireContext(), this)
    adapterObserver = ListsScrollListener(this)
    listsAdapter.registerAdapterDataObserver(adapterObserver)
    // Scoped to the activity, so the same TasksViewModel is shared with other fragments of that
    // activity.
    viewModel = ViewModelProvider(requireActivity()).get(TasksViewModel::class.java)
    prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
    spacingPx = AppUtils.dpToPx(requireContext(), 16)
    // The activity, not the fragment, is the lifecycle owner here, so this observer stays
    // registered for as long as the activity lives.
    viewModel.allListsData.observe(requireActivity(), LiveDataObserver(2, this))
    // Two callbacks are registered: the local one is handed to the input bar's show and hide
    // runnables, the field one is toggled by setListMode. OnBackPressedDispatcher asks enabled
    // callbacks in reverse order of addition, so the field one, added last, handles back first
    // while enabled.
    val backCallback = ListsBackCallback(this, 0)
    this.backCallback = ListsBackCallback(this, 1)
    requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    requireActivity().onBackPressedDispatcher.addCallback(this, this.backCallback)
    sheet = InputBar(requireContext())
    sheet.setOnShowCallback(ListsPostRunnable(this, backCallback, 0))
    sheet.setOnHideCallback(ListsPostRunnable(this, backCallback, 1))
    sheet.elevation = AppUtils.dpToPx(requireContext(), 8).toFloat()
    itemTouchHelper = ItemTouchHelper(ListsTouchCallback(1, this))
  }

  final override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.lists_fragment, container, false)
  }

  final override fun onDestroy() {
    super.onDestroy()
    // Unregisters the observer added in onCreate so the adapter no longer keeps a reference to
    // this fragment.
    listsAdapter.unregisterAdapterDataObserver(adapterObserver)
    // shutdown lets already queued tasks finish but rejects new ones, so no executor task may be
    // submitted after this point.
    executor.shutdown()
  }

  final override fun onResume() {
    super.onResume()
    val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
    val lastShown = prefs.getLong("pref_last_shown", 0L)
    val delta = TimeUnit.DAYS.toMillis(1L)
    // Review is requested at most about once a day: with pref_last_shown missing (0) the
    // difference is the whole current epoch time, far above 86,400,000 ms, so it passes as long as
    // at least one task was added.
    val canShow = System.currentTimeMillis() - lastShown > delta
    val started = prefs.getInt("task added", 0) >= 1
    if (started && canShow) {
      val context: Context = requireActivity()
      EventLogger.log()
      val manager = ReviewManagerFactory.create(context)
      val flow = manager.requestReviewFlow()
      flow.addOnCompleteListener(ProxyCallback(context, 7, manager))
    }
  }

  fun setListMode(mode: Int) {
    listMode = mode
    // Any mode other than MODE_LISTS counts as editing; leaving edit mode clears every selection
    // flag, entering it snapshots the current lists.
    val inEdit = mode != MODE_LISTS
    if (!inEdit) {
      for (v in lists) {
        v.selected = false
      }
      updateHintVisibility()
    } else {
      val list = ArrayList<TasksList>()
      lists.forEach(CopyConsumer(list, 0))
      listsBeforeEdit = list
      addListHint.visibility = View.GONE
    }
    if (mode == MODE_LISTS) {
      titlebar.setTitle(getString(R.string.head_lists))
      titlebar.setActionButtonVisibility(View.GONE)
      titlebar.setMenuButtonVisibility(View.VISIBLE)
      titlebar.setCollaborateButtonVisibility(View.VISIBLE)
      titlebar.setNavButtonType(NavButton.HAMBURGER)
      titlebar.setOnNavButtonClickListener(ListsClickListener(this, 1))
    } else {
      titlebar.setTitle(getString(ListModeTitles.titleRes(mode)))
      titlebar.setCollaborateButtonVisibility(View.GONE)
      titlebar.setMenuButtonVisibility(View.GONE)
      titlebar.setNavButtonType(NavButton.CLOSE)
      titlebar.setOnNavButtonClickListener(ListsClickListener(this, 2))
      titlebar.setActionButtonVisibility(
          if (mode != MODE_OPEN && mode != MODE_COLLABORATE) View.VISIBLE else View.GONE)
      titlebar.setActionButtonEnabled(false)
    }
    val set = filterLists(lists)
    listsAdapter.updateItems(listMode, set)
    if (inEdit) {
      listsEdited = false
      addButton.visibility = View.GONE
      dimOverlay.visibility = View.GONE
    } else {
      updateAddButton()
    }
    // The back callback is enabled only while editing, so back presses in browsing mode fall
    // through to other handlers.
    backCallback.isEnabled = inEdit
    // The empty message is shown only in collaborate mode.
    emptyMessage.visibility = if (mode == MODE_COLLABORATE) View.VISIBLE else View.GONE
  }

  fun deleteSelectedLists() {
    for (v in lists) {
      if (v.selected) {
        val repository = viewModel.repository
        // Each selected list is handed on its own to the database's executor together with the
        // repository; lists not selected are skipped.
        TodoDatabase.executor.execute(DispatchTask(repository, 20, v))
      }
    }
  }

  /**
   * In collaborate mode the result holds only lists accepted by ListsPredicate(2); otherwise it is
   * a new ArrayList filled by passing every source list to a CopyConsumer over it, so the caller
   * never gets the source list itself.
   */
  fun filterLists(source: List<TasksList>): List<TasksList> {
    if (listMode == MODE_COLLABORATE) {
      return source.stream().filter(ListsPredicate(2)).collect(Collectors.toList())
    }
    val dest = ArrayList<TasksList>()
    val consumer = CopyConsumer(dest, 0)
    source.forEach(consumer)
    return dest
  }

  fun openOptions() {
    Analytics.logEvent("LISTS_HAMBURGER", null)
    parentFragmentManager.beginTransaction().apply {
      setCustomAnimations(R.anim.activity_enter, R.anim.stay, R.anim.stay, R.anim.fade_out)
      setReorderingAllowed(true)
      addToBackStack(null)
      add(R.id.fragment_container, OptionsFragment(), null)
      commit()
    }
  }

  fun updateAddButton() {
    // Called from data updates that may arrive before the views exist.
    if (this::lists.isInitialized && this::addButton.isInitialized && this::dimOverlay.isInitialized) {
      val btn = addButton
      val count = dimOverlay
      val map = lists
      // With 5 lists in MODE_LISTS the runnable is posted after 500 ms; with 4 lists, or in any
      // edit mode, the button is hidden at once.
      val enable = map.size > 4 && listMode == MODE_LISTS
      if (enable) btn.postDelayed(ListsRunnable(this, 0), 500L) else btn.setVisibility(View.GONE)
      // The overlay copies the button's visibility as it is right now, before any posted runnable
      // has run.
      count.visibility = btn.visibility
    }
  }

  fun showConfirmDialog() {
    val context = requireContext()
    val builder = DialogSpec()
    builder.icon = AppCompatResources.getDrawable(context, R.drawable.ic_phone)
    builder.addText(ItemViewHolder(getString(R.string.permission_message), true))
    builder.style = 2
    builder.addChoice(ChoiceItem(getString(R.string.ok), ListsDialogCallback(this, 3), 1))
    ActionDialog(context, builder).show()
  }

  fun updateHintVisibility() {
    val hint = addListHint
    val pref = prefs
    // The hint shows only while "add list happen" is unset and there are zero or one lists, or
    // none loaded yet: with the flag false and 1 list it shows, with 2 lists it hides.
    val flag =
        !pref.getBoolean("add list happen",
            false) && (!this::lists.isInitialized || lists.size == 0 || lists.size == 1)
    hint.setVisibility(if (flag) View.VISIBLE else View.GONE)
  }

  final override fun onNewListRequested() {
    Analytics.logEvent("LISTS_NEW_LIST_CLICK", null)
    // Opens the input bar empty, for a new list name.
    sheet.show(rootLayout, ListsDialogCallback(this, 1), "")
  }

  final override fun onListClick(list: TasksList) {
    // In browsing mode a click opens that list's TasksFragment on top of this one, added to the
    // back stack so back returns here.
    if (listMode == MODE_LISTS) {
      Analytics.logEvent("LISTS_CLICK", null)
      parentFragmentManager.beginTransaction().apply {
        setCustomAnimations(R.anim.activity_enter, R.anim.stay, R.anim.stay, R.anim.fade_out)
        setReorderingAllowed(true)
        addToBackStack(null)
        add(R.id.fragment_container, TasksFragment.newInstance(null, list.uid), null)
        commit()
      }
      return
    }
    // Only delete mode keeps other selections; every other mode clears all rows but the clicked
    // one, giving single selection.
    val handleSelect = listMode != MODE_LIST_DELETE
    var count = 0
    for (i in lists.indices) {
      val v = lists[i]
      if (v.uid == list.uid) {
        // Open and rename always select the clicked row, while delete and collaborate toggle it:
        // in delete mode with A selected, clicking B gives 2 selected, clicking A again gives 1.
        if (listMode == MODE_OPEN || listMode == MODE_LIST_RENAME) {
          v.selected = true
        } else {
          val flag = !v.selected
          v.selected = flag
        }
      } else {
        if (handleSelect) {
          v.selected = false
        }
      }
      if (v.selected) {
        count++
      }
    }
    // The adapter is refreshed after the flags change so rows redraw with the new selection.
    listsAdapter.updateItems(listMode, filterLists(lists))
    if (listMode == MODE_LIST_DELETE) {
      // Delete stays disabled until at least one list is selected.
      titlebar.setActionButtonEnabled(count > 0)
    } else if (listMode == MODE_LIST_RENAME) {
      pendingEdit = true
      // The input bar opens prefilled with the list's current name.
      sheet.show(rootLayout, ListRenameCallback(this, list), list.name)
    } else if (listMode == MODE_COLLABORATE) {
      val token = TaskSync.getToken(context)
      // Collaboration needs a TaskSync token; without one only a login-request snackbar is shown.
      if (token == null) {
        Snackbar.make(rootLayout, requireContext().getString(R.string.request_login), Snackbar.LENGTH_LONG).show()
      } else {
        if (list.isCollaborated) {
          SharePresenter.showStopCollaborateDialog(requireContext(), list, viewModel)
        } else {
          SharePresenter.showCollaborateDialog(requireContext(), list)
        }
      }
    }
    if (listMode == MODE_OPEN) {
      val dispatchTask = DispatchTask(this, 12, list)
      // Runs on this fragment's own executor, not the database executor used for deletion.
      executor.execute(dispatchTask)
    }
  }

  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    rootLayout = view.findViewById(R.id.lists)
    recyclerView = view.findViewById(R.id.recycler)
    recyclerView.apply {
      adapter = listsAdapter
      // Predictive item animations are turned off by this wrapper class.
      layoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL)
      setHasFixedSize(true)
      addItemDecoration(SpacingDecoration(1, this@ListsFragment))
    }
    // The touch helper was created in onCreate and can only be attached once the RecyclerView
    // exists.
    itemTouchHelper.attachToRecyclerView(recyclerView)
    addButton = rootLayout.findViewById(R.id.add_button)
    addButton.setOnClickListener(ListsClickListener(this, 0))
    rootLayout.post(ListsRunnable(this, 1))
    addListHint = rootLayout.findViewById(R.id.add_hint)
    // Needs addListHint, bound just above, and prefs from onCreate.
    updateHintVisibility()
    titlebar = rootLayout.findViewById(R.id.titlebar)
    titlebar.setOnNavButtonClickListener(ListsClickListener(this, 3))
    titlebar.setMenuItemClickListener(ListsClickListener(this, 4))
    titlebar.setOnActionButtonClickListener(ListsClickListener(this, 5))
    titlebar.setOnCollaborateButtonClickListener(ListsClickListener(this, 6))
    dimOverlay = view.findViewById(R.id.dim)
    emptyMessage = view.findViewById(R.id.empty_message)
    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
    // versions skip the request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      val context = requireContext()
      val constraint = ContextCompat
          .checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
      if (constraint != PackageManager.PERMISSION_GRANTED) {
        val arr = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        permissionLauncher.launch(arr)
      }
    }
  }

  /**
   * Turns off predictive item animations for the lists RecyclerView.
   */
  open class LinearLayoutManagerWrapper(context: Context, orientation: Int) :
      LinearLayoutManager(context, orientation, false) {
    final override fun supportsPredictiveItemAnimations(): Boolean {
      return false
    }
  }

  /**
   * Values for listMode; MODE_LISTS is the only one setListMode treats as not editing.
   */
  companion object {
    private const val MODE_LISTS = 1
    private const val MODE_OPEN = 2
    private const val MODE_LIST_DELETE = 3
    private const val MODE_LIST_RENAME = 4
    private const val MODE_COLLABORATE = 5
  }

}
