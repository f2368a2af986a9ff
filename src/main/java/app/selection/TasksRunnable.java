/*
 * Deferred UI steps for the task screen, each run as a Runnable and chosen by mode. Mode 1
 * disables the back callback and schedules mode 0 for 500 ms later, which shows the add button
 * unless the input dialog is visible; mode 2 does the reverse at once. Mode 3 decides whether
 * bottomView is shown, and any other mode replays a back press through the dispatcher.
 */
package app.selection;


import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import input.InputBar;

public final class TasksRunnable implements Runnable
{
    public final int mode;

    /** @noinspection FieldCanBeLocal*/
    public final TasksFragment fragment;

    public TasksRunnable(TasksFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        switch(mode)
        {
            case 0:
            {
                TasksFragment fragment = this.fragment;
                InputBar dialog = fragment.inputDialog;

                // A null inputDialog counts as hidden.
                if(dialog == null || !dialog.visible)
                {
                    fragment.addButton.setVisibility(View.VISIBLE);
                }

                return;
            }

            case 1:
            {
                TasksFragment fragment = this.fragment;

                fragment.backCallback.setEnabled(false);
                // The visibility check in mode 0 runs only when the delay ends, so an input opened
                // within those 500 ms keeps the button hidden.
                fragment.addButton.postDelayed(new TasksRunnable(fragment, 0), 500L);
                return;
            }

            case 2:
            {
                TasksFragment fragment = this.fragment;

                // With backCallback enabled, the fragment takes back presses while the add button
                // is gone.
                fragment.backCallback.setEnabled(true);
                fragment.addButton.setVisibility(View.GONE);
                return;
            }

            case 3:
            {
                TasksFragment fragment = this.fragment;
                View overlay = fragment.emptyView;

                // When either the empty view or the completed view is showing, bottomView is
                // hidden whatever the scroll position.
                if(overlay != null && overlay.getVisibility() == View.VISIBLE)
                {
                    fragment.bottomView.setVisibility(View.GONE);
                    return;
                }

                View completedView = fragment.completedView;

                if(completedView != null && completedView.getVisibility() == View.VISIBLE)
                {
                    fragment.bottomView.setVisibility(View.GONE);
                    return;
                }

                LinearLayoutManager layoutManager = fragment.layoutManager;

                // Hide the bottom view when every item fits on screen
                View firstVisible = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                // When no item is fully visible, findFirstCompletelyVisibleItemPosition gives
                // RecyclerView.NO_POSITION (-1), findViewByPosition returns null, and
                // firstPosition becomes -1, so bottomView is shown.
                int firstPosition = (firstVisible == null) ? -1 : layoutManager.getPosition(firstVisible);
                int lastPosition = 0;

                if(firstPosition == 0)
                {
                    LinearLayoutManager manager = fragment.layoutManager;
                    View lastVisible = manager.findViewByPosition(manager.findLastCompletelyVisibleItemPosition());

                    if(lastVisible != null)
                    {
                        lastPosition = manager.getPosition(lastVisible);
                    }
                    else
                    {
                        lastPosition = -1;
                    }

                    // For example, with 8 items at positions 0 to 7 all fully visible, last is 7 =
                    // 8 - 1 and bottomView is hidden; if only 0 to 5 fit, last is 5 and bottomView
                    // stays visible.
                    if(lastPosition == fragment.adapter.getItemCount() - 1)
                    {
                        fragment.bottomView.setVisibility(View.GONE);
                        return;
                    }
                }

                fragment.bottomView.setVisibility(View.VISIBLE);
                return;
            }

            default:
            {
                // Any mode outside 0 to 3 issues a back press, the same as a system back, when the
                // runnable runs.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
