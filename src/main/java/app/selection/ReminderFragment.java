package app.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;
import app.dispatch.DispatchTask;
import app.tasks.TasksViewModel;
import app.tasks.ui.ListsAdapter;
import app.tasks.ui.ListsAdapterListener;

import com.quarenex.todo.R;
import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;
import com.quarenex.todo.room.TodoDatabase;
import com.quarenex.todo.view.Titlebar;

import java.util.ArrayList;
import java.util.List;

import moreapps.ui.SpacingDecoration;

/**
 * Move-to-list screen of the task editor: shows the lists, the task's own list marked and not
 * clickable. Picking another list moves the task (argument "task") to the end of that list and
 * goes back to the editor. Its "New list" card adds a list to pick.
 */
public final class ReminderFragment extends Fragment implements ListsAdapterListener, Observer<List<TasksList>> {
    public TasksViewModel store;
    public Task draft;
    public ListsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        draft = (Task) requireArguments().getSerializable("task");
        store = new ViewModelProvider(requireActivity()).get(TasksViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_move_task, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Titlebar titlebar = view.findViewById(R.id.titlebar);
        titlebar.setOnNavButtonClickListener(new ClickDispatcher(14, this));
        adapter = new ListsAdapter(requireContext(), this);
        adapter.selectedListUid = draft.listId;
        RecyclerView recyclerView = view.findViewById(R.id.move_recycler);
        // As on the lists screen, without predictive animations: the adapter's diff counts only the
        // lists, not the card and footer after them.
        recyclerView.setLayoutManager(new ListsFragment.LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL));
        recyclerView.addItemDecoration(new SpacingDecoration(2, this));
        recyclerView.setAdapter(adapter);
        store.allListsData.observe(getViewLifecycleOwner(), this);
    }

    @Override
    public void onChanged(List<TasksList> lists) {
        // The adapter sorts the list it is given, so it gets a copy of the shared one.
        adapter.updateItems(1, new ArrayList<>(lists));
    }

    @Override
    public void onListClick(TasksList list) {
        // The move reads the target list's tasks, so it runs on the database executor.
        TodoDatabase.executor.execute(new DispatchTask(this, 13, list));
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onNewListRequested() {
        // The lists screen stays below the editor: its input bar and new-list callback serve this
        // card too, so a name is checked and inserted the same way on both screens.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof ListsFragment) {
                ListsFragment lists = (ListsFragment) fragment;
                lists.sheet.show((ViewGroup) requireView(), new ListsDialogCallback(lists, 1), "");
                return;
            }
        }
    }
}
