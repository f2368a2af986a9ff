/*
 * Edits one task, or creates one when the arguments carry no task, on a screen with name and
 * description fields, a reminder button and a delete button. onCreate reads the arguments, gets
 * the activity-scoped TasksViewModel, seeds the date-time picker from any existing reminder and
 * registers a back-press callback. onViewCreated then binds the views, fills the fields and wires
 * listener and callback objects that each receive this fragment and an index. The fragment exposes
 * its state as public fields together with onCloseRequested, closeScreen, updateDateTimeLabel and
 * saveTask. saveTask hands the edited values to the database executor, inserting a new task or
 * updating the existing one.
 */
package app.selection

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import app.account.AppUtils
import dialogs.DialogSpec
import app.navigation.BackPressCallback
import app.picker.ChoiceItem
import app.picker.ItemViewHolder
import app.picker.ActionDialog as OptionsDialog
import app.picker.PickerDialog
import app.tasks.AddTaskRunnable
import app.tasks.ReminderSlot
import app.tasks.TasksViewModel
import app.tasks.sync.TaskRunnable
import util.EnumOrdinals as IntEnums

import com.quarenex.todo.R as AppR
import com.quarenex.todo.room.Task
import com.quarenex.todo.room.TodoDatabase
import com.quarenex.todo.view.Titlebar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.TimeZone

import androidx.fragment.app.Fragment

/**
 * The class is open, but its lifecycle overrides are final, so a subclass cannot change the order
 * in which the picker, the callback and the views are set up.
 */
open class EditTaskFragment : Fragment() {
    lateinit var viewModel: TasksViewModel
    lateinit var titlebar: Titlebar
    lateinit var rootLayout: ConstraintLayout
    lateinit var nameInput: EditText
    lateinit var descriptionInput: EditText
    lateinit var dateTimeButton: ExtendedFloatingActionButton
    /**
     * Created in onCreate, before onViewCreated attaches its dateSelector, so it must exist before
     * the view is built.
     */
    lateinit var dateTimePicker: PickerDialog

    /**
     * Callback to capture and intercept the back-button event.
     */
    lateinit var backCallback: BackPressCallback

    /**
     * Read from the "task" argument; null marks the screen as creating a new task.
     */
    @JvmField var task: Task? = null
    var listId: String? = null
    var name: String? = null
    var description: String? = null
    var isNewTask = false
    /**
     * Starts true only for a new task that arrives with a non-empty name or description;
     * onCloseRequested asks about unsaved input only while this is true.
     */
    @JvmField var canSave = false

    /**
     * Reminder time in epoch millis, where 0 means no reminder; allDay and repeat travel with it
     * into the ReminderSlot or the task when saving.
     */
    var dateTime = 0L
    var allDay = false
    /**
     * Holds a value taken from IntEnums.values(5); saveTask turns it back with IntEnums.ordinal,
     * and the value 1 shows no repeat icon.
     */
    var repeat = 1

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        if (arguments != null) {
            // The typed getSerializable overload exists only from API 33 (TIRAMISU); older
            // releases use the deprecated untyped call and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                task = arguments!!.getSerializable("task", Task::class.java)
            } else {
                @Suppress("DEPRECATION")
                task = arguments!!.getSerializable("task") as Task?
            }
            listId = arguments!!.getString("listId")
            name = arguments!!.getString("name")
            description = arguments!!.getString("description")
        }

        viewModel = ViewModelProvider(requireActivity()).get(TasksViewModel::class.java)

        if (task == null) {
            isNewTask = true
        }

        // Only an existing task with a non-zero reminder seeds the picker; otherwise the picker
        // starts empty.
        if (task?.dateTime != null && task!!.dateTime != 0L) {
            val dateTime = task!!.dateTime
            val allDay = task!!.allDay
            val repeat = task!!.repeat
            // Adding the zone offset shifts the instant so that reading it as UTC gives the local
            // wall clock, e.g. 10:00Z in a UTC+2 zone becomes a value that reads 12:00.
            val offset = TimeZone.getDefault().getOffset(dateTime)
            val zeroDateTime = dateTime + offset
            val varRepeat = IntEnums.values(5)[repeat]
            val myDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(zeroDateTime),
                ZoneOffset.UTC
            )
            // zeroDateTime minus initDate is the time-of-day part passed to the picker as a
            // millisecond offset from the date.
            val initDate = PickerDialog.toUtcMillis(myDateTime.toLocalDate())
            dateTimePicker = PickerDialog(requireContext(), childFragmentManager).also {
                it.startDateMillis = initDate
                it.endDateMillis = initDate
                // An all-day reminder gets a null time; start and end share the same date and time
                // because a reminder is a single point.
                it.endTimeMillis = if (allDay) null else zeroDateTime - initDate
                it.startTimeMillis = it.endTimeMillis
                it.periodIndex = varRepeat
            }
        } else {
            dateTimePicker = PickerDialog(requireContext(), childFragmentManager)
        }

        backCallback = BackPressCallback(this)
        // Bound to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppR.layout.frag_task, container, false)
    }

    final override fun onPause() {
        super.onPause()
        // rootLayout is assigned in onViewCreated, so this relies on the view having been created.
        AppUtils.hideKeyboard(rootLayout)  // 强制隐藏键盘
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titlebar = view.findViewById(AppR.id.titlebar)
        rootLayout = view.findViewById(AppR.id.root_layout)
        nameInput = view.findViewById(AppR.id.name_input)
        descriptionInput = view.findViewById(AppR.id.description_input)
        dateTimeButton = view.findViewById(AppR.id.reminder_efab)

        // The index tells each listener which control fired: 0 navigation, 1 action, 2 reminder
        // button, 3 delete button; the text watchers use 0 for name and 1 for description.
        titlebar.setOnNavButtonClickListener(TaskAdvancedClickListener(this, 0))
        titlebar.setOnActionButtonClickListener(TaskAdvancedClickListener(this, 1))
        nameInput.addTextChangedListener(TaskTextWatcher(0, this))
        descriptionInput.addTextChangedListener(TaskTextWatcher(1, this))
        dateTimeButton.setOnClickListener(TaskAdvancedClickListener(this, 2))

        // Index 0 routes the picker's result back here; indices 1 and 2 belong to the keep and
        // discard choices in onCloseRequested.
        dateTimePicker.dateSelector = TaskDialogCallback(this, 0)

        val moveButton = view.findViewById<ExtendedFloatingActionButton>(AppR.id.delete_efab)
        // The button found as delete_efab gets a listener only for an existing task; for a new
        // task there is nothing stored, so it is disabled.
        if (!isNewTask) {
            moveButton.setOnClickListener(TaskAdvancedClickListener(this, 3))
        } else {
            moveButton.isEnabled = false
        }

        // Same result as in onCreate, since task has not changed in between.
        isNewTask = task == null
        if (task != null) {
            nameInput.setText(task!!.name)
            descriptionInput.setText(task!!.description)
            dateTime = task!!.dateTime
            allDay = task!!.allDay
            // Converted and shifted to wall-clock time exactly as in onCreate, so the label
            // matches what the picker shows.
            repeat = IntEnums.values(5)[task!!.repeat]
            val offset = TimeZone.getDefault().getOffset(dateTime)
            val zeroDateTime = dateTime + offset
            updateDateTimeLabel(zeroDateTime, allDay, repeat)
        } else {
            if (name != null) {
                nameInput.setText(name)
            }
            if (description != null) {
                descriptionInput.setText(description)
            }
        }
        // Example: a new task opened with name "Milk" gives true; an existing task, or a new one
        // with neither value, gives false.
        canSave = isNewTask && (name != null && name!!.isNotEmpty() || description != null && description!!.isNotEmpty())
    }

    fun closeScreen() {
        // The callback is disabled first, so the dispatched back press reaches the default
        // handling instead of coming back into onCloseRequested.
        backCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Asks whether to keep or discard unsaved input before closing; closes directly otherwise.
     */
    fun onCloseRequested() {
        // The dialog appears only when input can be saved and the titlebar's action button is
        // enabled; otherwise the screen closes at once.
        if (canSave && titlebar.actionButtonEnabled) {
            val context = requireContext()
            val builder = DialogSpec()
            builder.icon = AppCompatResources.getDrawable(context, AppR.drawable.outline_edit_24)
            val item0 = requireContext().getString(AppR.string.dlg_keep_editing)
            builder.addText(ItemViewHolder(item0, true))
            val keepEdits = requireContext().getString(AppR.string.dlg_keep_edits)
            // The keep choice uses callback index 1 and id 1; the discard choice uses index 2 and
            // id 2.
            builder.addChoice(ChoiceItem(keepEdits, TaskDialogCallback(this, 1), 1))
            val discardEdits = requireContext().getString(AppR.string.dlg_discard_edits)
            builder.addChoice(ChoiceItem(discardEdits, TaskDialogCallback(this, 2), 2))
            OptionsDialog(context, builder).show()
        } else {
            closeScreen()
        }
    }

    /**
     * Expects a wall-clock-shifted value; subtracting the offset again recovers the stored epoch,
     * so an unset reminder of 0 gives 0 and the label is left unchanged. The label reads like
     * "Today, 9:30 AM", or the short date with "all day".
     */
    fun updateDateTimeLabel(utcMillis: Long, allDay: Boolean, repeat: Int) {
        // skipped when no date and time is set
        if (utcMillis - TimeZone.getDefault().getOffset(utcMillis) != 0L) {
            Log.d("EditTaskFragment", "updateDateTimeEfab: $utcMillis")
            dateTimeButton.text = with(requireContext()) {
                val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(utcMillis), ZoneOffset.UTC)
                val sb = StringBuilder()
                // utcMillis is already local wall-clock time: compare its date, not its instant
                val today = date.toLocalDate().equals(LocalDate.now())
                val tomorrow = date.toLocalDate().equals(LocalDate.now().plusDays(1))
                if (today) {
                    sb.append(getString(AppR.string.today))
                } else if (tomorrow) {
                    sb.append(getString(AppR.string.date_tomorrow))
                } else {
                    sb.append(date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)))
                }
                sb.append(", ")
                if (allDay) {
                    sb.append(getString(AppR.string.all_day))
                } else {
                    sb.append(date.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
                }
                sb.toString()
            }

            // Any repeat other than 1 puts a cycle icon at the end of the button; the else branch
            // clears it, or an icon from an earlier selection would remain.
            if (repeat != 1) {
                dateTimeButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(requireContext(), AppR.drawable.outline_cycle_24),
                    null
                )
            } else {
                dateTimeButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }

    fun saveTask() {
        val taskName = nameInput.text.toString()
        val taskDescription = descriptionInput.text.toString()
        val repeatMode = IntEnums.ordinal(repeat)

        // Used only for a new task; an existing task is updated field by field instead.
        val reminderSlot = ReminderSlot(dateTime, allDay, repeatMode)
        if (isNewTask) {
            // A new task is inserted only when both listId and the name argument were supplied;
            // otherwise nothing is saved.
            if (listId != null && name != null) {
                val newTask = Task(listId!!, taskName, taskDescription, reminderSlot)
                TodoDatabase.executor.execute(AddTaskRunnable(viewModel.repository, true, newTask, true))
            }
        } else if (task != null) {
            // Changes the task object read from the arguments in place, then passes it as a
            // one-element array.
            task!!.name = taskName
            task!!.description = taskDescription
            task!!.dateTime = dateTime
            task!!.allDay = allDay
            task!!.repeat = repeatMode

            TodoDatabase.executor.execute(TaskRunnable(viewModel.repository, arrayOf(task!!), true, 3))
        }
    }
}
