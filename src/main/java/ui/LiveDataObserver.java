/*
 * One LiveData observer class that serves three screens, with type choosing how the emitted value
 * and user are read. Type 0 shows or hides a TextView from a boolean. Type 1 switches the welcome
 * screen between its signed-in and sign-in layouts. Any other type takes a list of task lists for
 * a ListsFragment. That branch stores the lists and seeds a default list on first start. Only on a
 * counted emission does it renumber duplicate orderIds, update the title bar and add button, and
 * push the filtered lists to the adapter.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import analytics.Analytics;

import app.control.EventLogger;
import app.dispatch.DispatchTask;
import app.tasks.TaskRepository;
import app.tasks.TasksViewModel;
import app.tasks.ui.ListSortKey;

import com.quarenex.bebase.fragments.WelcomeFragment;
import com.quarenex.todo.R;
import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.TasksList;
import com.quarenex.todo.room.TodoDatabase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class LiveDataObserver implements Observer {
    public final int type;
    public final Object user;

    public LiveDataObserver(int type, Object user) {
        this.type = type;
        this.user = user;
    }

    @Override
    public final void onChanged(Object options) {
        switch (type) {
            case 0:
                // Unboxing means a null emission throws NullPointerException. GONE also removes
                // the view from layout.
                boolean show = (boolean) options;
                TextView countView = (TextView) user;
                if (show) {
                    countView.setVisibility(View.VISIBLE);
                } else {
                    countView.setVisibility(View.GONE);
                }
                break;

            case 1:
                Boolean signedIn = (Boolean) options;
                Object[] logArgs = {signedIn};
                WelcomeFragment welcomeFragment = (WelcomeFragment) user;
                EventLogger.log(logArgs);
                // Unboxing in this test throws on null, after EventLogger has already logged the
                // value. In the signed-out branch the continue button becomes INVISIBLE rather
                // than GONE, so it keeps its place in the layout.
                if (signedIn) {
                    ((AppCompatButton) welcomeFragment.binding.continueButton).setVisibility(View.VISIBLE);
                    ((AppCompatButton) welcomeFragment.binding.continueButton).setEnabled(true);

                    ((CardView) welcomeFragment.binding.signInCard).setVisibility(View.GONE);
                    ((TextView) welcomeFragment.binding.skipText).setVisibility(View.GONE);
                } else {
                    ((CardView) welcomeFragment.binding.signInCard).setVisibility(View.VISIBLE);
                    ((AppCompatButton) welcomeFragment.binding.continueButton).setVisibility(View.INVISIBLE);
                    ((AppCompatButton) welcomeFragment.binding.continueButton).setEnabled(false);
                    ((TextView) welcomeFragment.binding.skipText).setVisibility(View.VISIBLE);
                    // Die Anmeldeanzeige nur einmal protokollieren
                    if (!welcomeFragment.signInShownLogged) {
                        welcomeFragment.signInShownLogged = true;
                        Analytics.logEvent("SHOW_SIGN_IN", null);
                    }
                }

                break;

            default:
                List<TasksList> lists = (List<TasksList>) options;
                // A null emission changes nothing, and the fragment's lists field keeps its
                // previous value.
                if (lists == null) {

                    ListsFragment listsFragment = (ListsFragment) user;
                } else {
                    ListsFragment listsFragment = (ListsFragment) user;
                    // The fragment keeps the same list object that is sorted below, so it sees the
                    // sorted order too.
                    listsFragment.lists = lists;

                    if (lists.isEmpty()) {
                        // Beim ersten Start eine Standardliste anlegen
                        if (listsFragment.prefs.getBoolean("first time", true)) {
                            listsFragment.prefs.edit().putBoolean("first time", false).apply();
                            TasksViewModel viewModel = listsFragment.viewModel;
                            TasksList[] newLists = {new TasksList(listsFragment.getString(R.string.my_tasks))};
                            TaskRepository repository = viewModel.repository;
                            TodoDatabase.executor.execute(new DispatchTask(repository, 18, newLists));
                        }
                    }
                    else
                        listsFragment.prefs.edit().putBoolean("first time", false).apply();

                    if (listsFragment.addListHint != null)
                        listsFragment.updateHintVisibility();

                    // Each emission counts toward emissionsNeeded. The rest runs only once
                    // emissionCount reaches it, and then both reset to 0. Example: with
                    // emissionsNeeded 2 the first emission is skipped and the second runs. After
                    // the reset every emission runs.
                    listsFragment.emissionCount++;
                    if (listsFragment.emissionCount >= listsFragment.emissionsNeeded)
                    {
                        listsFragment.emissionCount = 0;
                        listsFragment.emissionsNeeded = 0;



                        // rearrange: lists sharing an orderId get new ids after the highest one
                        ArrayList<TasksList> rearrangeLists = new ArrayList<>();
                        lists.sort(Comparator.comparingInt(new ListSortKey(3)));
                        int maxOrderId = 0;
                        // Example: if the sort leaves orderIds as [1, 2, 2, 5], index 2 matches
                        // its neighbour and is collected, and at the last index maxOrderId becomes
                        // 5, so that list gets 6. Only neighbours are compared, so duplicates are
                        // caught only where the sort puts equal orderIds side by side. With fewer
                        // than two lists the loop does not run.
                        for (int i = 1; i < lists.size(); i++) {
                            TasksList current = lists.get(i);
                            TasksList prev = lists.get(i - 1);
                            if (current.orderId == prev.orderId) {
                                rearrangeLists.add(current);
                            }

                            if (i == lists.size() - 1)
                                maxOrderId = current.orderId;
                        }

                        for (TasksList list : rearrangeLists) {
                            list.orderId = ++maxOrderId;
                        }

                        if (listsFragment.titlebar != null) {
                            if (lists.isEmpty()) {
                                listsFragment.titlebar.setMenuButtonVisibility(View.GONE);
                                listsFragment.titlebar.setCollaborateButtonVisibility(View.GONE);
                            } else if (listsFragment.listMode == 1) {
                                listsFragment.titlebar.setMenuButtonVisibility(View.VISIBLE);
                                listsFragment.titlebar.setCollaborateButtonVisibility(View.VISIBLE);
                            }
                        }

                        listsFragment.updateAddButton();

                        // The adapter gets the filtered lists, while the fragment's lists field
                        // holds the full sorted list.
                        listsFragment.listsAdapter.updateItems(listsFragment.listMode, listsFragment.filterLists(lists));
                    }
                }

                break;
        }
    }
}
