package app.tasks.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import analytics.Analytics;

import app.selection.TaskCreationCallback;
import app.selection.TasksFragment;
import app.sharing.SharePresenter;
import app.tasks.TasksViewModel;
import app.tasks.TaskRepository;
import app.tasks.sync.TaskRunnable;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TodoDatabase;

import util.EnumOrdinals;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

public final class TaskClickListener
        implements View.OnClickListener
{
    /**
     * 0 for the row area; every other value takes the completion path in onClick.
     */
    public final int action;
    public final TaskViewHolder holder;

    public TaskClickListener(TaskViewHolder holder, int action)
    {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        Task task;
        switch (action)
        {
            case 0:
            {
                TaskViewHolder holder = this.holder;
                TasksAdapter tasksAdapter2 = holder.adapter;
                int selectionMode2 = tasksAdapter2.selectionMode;
                TasksFragment fragment = tasksAdapter2.fragment;
                // Mode 1 opens an input dialog prefilled with the task's name and description,
                // with two callbacks. createInputDialog is called before fragment.inputDialog is
                // read.
                if (selectionMode2 == 1)
                {
                    int position2 = holder.getLayoutPosition();
                    task = (Task) tasksAdapter2.tasks.get(position2);
                    Analytics.logEvent("TASKS_CLICK", null);
                    fragment.createInputDialog();
                    TaskCreationCallback callback1 = new TaskCreationCallback(fragment, task, 0);
                    TaskCreationCallback callback2 = new TaskCreationCallback(fragment, task, 1);
                    fragment.inputDialog.showDual(fragment.rootLayout, callback1, callback2, task.name, task.description);
                }
                else
                {
                    int position3 = holder.getLayoutPosition();
                    Task task2 = (Task) tasksAdapter2.tasks.get(position3);
                    String thisTaskUid = task2.uid;
                    // Single selection comes from the adapter's mode, while forcing the tapped
                    // task on reads the fragment's mode. When both are 2, tapping a task selects
                    // it and clears every other.
                    boolean isSingleSelection = tasksAdapter2.selectionMode == 2;
                    int totalCount = 0;
                    int loopCounter = 0;
                    // Tasks are matched by uid in fragment.tasks, so the flags change on the
                    // fragment's list, not the adapter's. totalCount ends as the number selected
                    // after the tap: in mode 3 with two of five selected, tapping an unselected
                    // task gives 3.
                    while(loopCounter < fragment.tasks.size())
                    {
                        Task taskIt = (Task)fragment.tasks.get(loopCounter);
                        String taskItemNewUid = taskIt.uid;
                        boolean isSameTask = taskItemNewUid.equals(thisTaskUid);
                        if (isSameTask) {
                            if(fragment.selectionMode == 2)
                                taskIt.selected = true;
                            else
                                taskIt.selected = !taskIt.selected;
                        } else if (isSingleSelection) {
                            taskIt.selected = false;
                        }
                        if(taskIt.selected)
                            totalCount += 1;
                        loopCounter += 1;
                    }
                    TasksAdapter sectionsAdapter = fragment.adapter;
                    // The adapter receives the list returned by SharePresenter.copyTasks rather
                    // than fragment.tasks itself, and submitTasks rebinds every row.
                    ArrayList copiedTasks1 = SharePresenter.copyTasks(fragment.tasks);
                    sectionsAdapter.submitTasks(fragment.selectionMode, copiedTasks1);
                    // In mode 3 the title bar action is enabled only while at least one task is
                    // selected.
                    if (fragment.selectionMode == 3) {
                        boolean enabled = totalCount > 0;
                        fragment.titlebar.setActionButtonEnabled(enabled);
                    }
                    if (tasksAdapter2.selectionMode == 2) {
                        // The task is read again after submitTasks, from the adapter's current
                        // list at the holder position. Its text plus the share message is sent
                        // through a share intent.
                        int position4 = holder.getLayoutPosition();
                        Task task4 = (Task) tasksAdapter2.tasks.get(position4);
                        String shareMessage1 = SharePresenter.taskToText(task4);
                        Context context13 = tasksAdapter2.context;
                        String shareMessage2 = SharePresenter.shareMessage(context13);
                        String shareMessageContent = shareMessage1 + shareMessage2;
                        SharePresenter.sendShareIntent(context13, shareMessageContent, null);
                    }
                }
                return;
            }
            default:
            {
                TaskViewHolder holder2 = this.holder;
                TasksAdapter tasksAdapter = holder2.adapter;
                int selectionMode = tasksAdapter.selectionMode;
                // The check icon acts only in normal mode, and TasksAdapter also makes it
                // unclickable in other modes.
                if (selectionMode != 1)
                    return;
                int position = holder2.getLayoutPosition();
                task = (Task) tasksAdapter.tasks.get(position);

                TasksFragment fragment = tasksAdapter.fragment;
                // Changes are made on the object returned by SharePresenter.copyTask. Its orderId
                // is set one above fragment.maxOrderId, so the saved task takes the next order
                // value.
                Task dbAccess1 = SharePresenter.copyTask(task);
                dbAccess1.orderId = fragment.maxOrderId + 1;
                TasksViewModel viewModel;
                int repeat = EnumOrdinals.values(5)[dbAccess1.repeat];
                // A repeating task that is not completed leads to two writes. A non-repeating
                // task, or a completed one, only has completed toggled.
                if (repeat != 1 && !dbAccess1.completed)
                {
                    // a repeating task is completed and a copy is saved for its next date
                    Task insideClickListener2 = new Task(dbAccess1, true);
                    // The current occurrence stops repeating and is marked completed, so only the
                    // new task carries the repeat forward.
                    dbAccess1.repeat = 0;
                    dbAccess1.completed = true;
                    Instant dbAccess2 = Instant.ofEpochMilli(dbAccess1.dateTime);
                    // Working in the default zone keeps the local day and time of day across a
                    // daylight-saving change. plusMonths clamps to month end, so 31 Jan becomes
                    // 28 or 29 Feb.
                    ZoneId zone = ZoneId.systemDefault();
                    LocalDateTime localDateTime = LocalDateTime.ofInstant(dbAccess2, zone);
                    // Example: a weekly task due 1 March 09:00 local moves to 8 March 09:00 local.
                    // An unknown value is only logged, and the next occurrence keeps the same
                    // dateTime.
                    switch (EnumOrdinals.ordinal(repeat))
                    {
                        // adjust localDateTime according to the repeat value
                        case 3:
                            localDateTime = localDateTime.plusMonths(1L);
                            break;
                        case 4:
                            localDateTime = localDateTime.plusYears(1L);
                            break;
                        case 2:
                            localDateTime = localDateTime.plusWeeks(1L);
                            break;
                        case 1:
                            localDateTime = localDateTime.plusDays(1L);
                            break;
                        default:
                            Log.e("TasksFragment", "checkTask: unknown repeat");
                    }

                    // Convert back to milliseconds
                    Instant updatedInstant = localDateTime.atZone(zone).toInstant();
                    long updatedTimeMillis = updatedInstant.toEpochMilli();
                    insideClickListener2.dateTime = updatedTimeMillis;

                    viewModel = fragment.viewModel;
                    Task[] tasks2 = { dbAccess1, insideClickListener2 };
                    TaskRepository repository1 = viewModel.repository;

                    TodoDatabase.executor.execute(new TaskRunnable(repository1, tasks2, true, 3));
                }
                else
                {
                    dbAccess1.completed = !dbAccess1.completed;

                    viewModel = fragment.viewModel;
                    Task[] tasks4 = { dbAccess1 };
                    TaskRepository repository3 = viewModel.repository;

                    TodoDatabase.executor.execute(new TaskRunnable(repository3, tasks4, true, 3));
                }
                return;
            }
        }
    }
}
