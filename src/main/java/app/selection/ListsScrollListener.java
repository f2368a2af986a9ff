package app.selection;

import recycler.AdapterObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.todo.fragment.ListsFragment;

/**
 * Only the first insertion triggers h0(0). firstScroll is cleared even when recyclerView is null,
 * so a later insertion does not retry the call.
 */
public final class ListsScrollListener extends AdapterObserver
{
    /** @noinspection FieldCanBeLocal*/
    public final ListsFragment fragment;

    public boolean firstScroll;

    public ListsScrollListener(ListsFragment fragment)
    {
        this.fragment = fragment;
        firstScroll = true;
    }

    @Override
    public final void onItemsInserted(int dx, int dy)
    {
        if(firstScroll)
        {
            firstScroll = false;

            RecyclerView recyclerView = fragment.recyclerView;

            if(recyclerView != null)
            {
                recyclerView.h0(0);
            }
        }
    }
}
