/*
 * Dispatches clicks on the task screen's buttons, with one instance per button and the mode fixed
 * at construction. The modes cover replaying back presses, showing the task list again, adding a
 * task, toggling a popup menu wired to TasksDialogCallback, leaving a selection mode, confirming
 * an action on selected tasks, and the collaboration button. The fragment is read once, before the
 * switch, and used by every branch.
 */
package app.selection;

import android.content.Context;
import android.view.View;

import app.main.SelectionPredicate;
import app.picker.ActionDialog;
import app.picker.ChoiceItem;
import app.picker.ItemViewHolder;
import app.sharing.MenuOption;
import app.sharing.SharePresenter;
import app.sharing.TaskSync;

import dialogs.DialogSpec;

import com.google.android.material.snackbar.Snackbar;

import com.skydoves.powermenu.PowerMenu;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

import analytics.Analytics;

public final class TasksClickListener implements View.OnClickListener
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final TasksFragment fragment;

    public TasksClickListener(TasksFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        TasksFragment fragment = this.fragment;

        switch(mode)
        {
            case 0:
            {
                // Routing through the dispatcher lets any enabled back callback, such as the
                // fragment's backCallback, handle the press before the activity does.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 1:
            {
                // Only when both rootLayout and recyclerView exist are the completed view hidden
                // and the title bar menu button shown.
                if(fragment.rootLayout != null)
                {
                    View recyclerView = fragment.recyclerView;

                    if(recyclerView != null)
                    {
                        recyclerView.setVisibility(View.VISIBLE);

                        View completedView = fragment.completedView;

                        if(completedView != null)
                        {
                            completedView.setVisibility(View.GONE);
                        }

                        fragment.titlebar.setMenuButtonVisibility(View.VISIBLE);
                    }
                }

                // recyclerView must be non-null here, because it is used without the checks above.
                fragment.recyclerView.setVisibility(View.VISIBLE);
                return;
            }

            case 2:
            {
                fragment.onAddTaskClick();
                return;
            }

            case 3:
            {
                Analytics.logEvent("TASKS_MENU", null);

                // The popup menu is built once, kept in popupMenu and reused.
                if(fragment.popupMenu == null)
                {
                    ArrayList<MenuOption> choices = new ArrayList<>();

                    choices.add(new MenuOption(2131886275, 2131230943));
                    choices.add(new MenuOption(2131886272, 2131230918));

                    PowerMenu popupWindow = SharePresenter.createPopupMenu(fragment.requireContext(), choices, fragment.requireActivity());

                    fragment.popupMenu = popupWindow;
                    // The value 0 has no effect: onItemClick never reads mode.
                    popupWindow.setOnMenuItemClickListener(new TasksDialogCallback(fragment, 0));
                }

                PowerMenu holder = fragment.popupMenu;

                // The mode 1 callback stamps fragment.menuDismissedAt on dismiss, which is the time the
                // 500 ms check below reads.
                holder.setOnDismissedListener(new TasksDialogCallback(fragment, 1));

                // A click right after the menu was dismissed only closes it
                if(holder.isShowing() || System.currentTimeMillis() - fragment.menuDismissedAt < 500L)
                {
                    // For example, if the menu was dismissed at 2,000 ms and clicked at 2,300 ms,
                    // then 300 < 500, so it is not reopened.
                    fragment.popupMenu.dismiss();
                }
                else
                {
                    fragment.popupMenu.showAsDropDown(view);
                }

                return;
            }

            case 4:
            {
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            case 5:
            {
                // Mode 1 is also the mode that TasksDialogCallback.onButtonClick returns to.
                fragment.setMode(1);
                return;
            }

            case 6:
            {
                // Only selection mode 3, set by the popup item at position 1, opens the dialog; in
                // other modes the click does nothing.
                if(fragment.selectionMode == 3)
                {
                    long count = fragment.tasks.stream().filter(new SelectionPredicate(5)).count();

                    // Exactly 1 counted task takes the first string of each pair, and any other
                    // count, including 0, takes the second.
                    String title = (count == 1) ? fragment.getString(2131886195) : fragment.getString(2131886194);
                    String message = (count == 1) ? fragment.getString(2131886196) : fragment.getString(2131886197);

                    Context context = fragment.requireContext();

                    DialogSpec dialog = new DialogSpec();

                    dialog.icon = AppCompatResources.getDrawable(context, 2131230919);

                    dialog.addText(new ItemViewHolder(title, true));
                    dialog.style = 2;

                    // TasksDialogCallback.onButtonClick ignores mode: it queues a TaskRunnable for
                    // every selected task and then resets to mode 1.
                    TasksDialogCallback dialogCallback = new TasksDialogCallback(fragment, 4);

                    dialog.addChoice(new ChoiceItem(message, dialogCallback, 1));

                    String cancelText = fragment.getString(2131886152);

                    dialog.addChoice(new ChoiceItem(cancelText, null, 3));

                    new ActionDialog(context, dialog).show();
                }

                return;
            }

            case 7:
            {
                Analytics.logEvent("TASKS_COLLABORATION", null);

                String token = TaskSync.getToken(fragment.getContext());

                // Without a TaskSync token only a snackbar is shown; with a token, the dialog
                // depends on whether the task list is already collaborated.
                if(token == null)
                {
                    Snackbar.make(fragment.rootLayout, fragment.rootLayout.getResources().getText(2131886212), Snackbar.LENGTH_LONG).show();
                }
                else if(fragment.taskList.isCollaborated())
                {
                    SharePresenter.showStopCollaborateDialog(fragment.requireContext(), fragment.taskList, fragment.viewModel);
                }
                else
                {
                    SharePresenter.showCollaborateDialog(fragment.requireContext(), fragment.taskList);
                }

                return;
            }

            default:
            {
                // Modes with no case of their own, 8 or higher or negative, act like mode 2.
                fragment.onAddTaskClick();
            }
        }
    }
}
