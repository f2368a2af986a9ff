package app.selection;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.todo.fragment.ListsFragment;

/**
 * Only the first insertion scrolls to the top. firstScroll is cleared even when recyclerView is null,
 * so a later insertion does not retry the call.
 */
public final class ListsScrollListener extends RecyclerView.AdapterDataObserver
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
    public final void onItemRangeInserted(int positionStart, int itemCount)
    {
        if(firstScroll)
        {
            firstScroll = false;

            RecyclerView recyclerView = fragment.recyclerView;

            if(recyclerView != null)
            {
                recyclerView.scrollToPosition(0);
            }
        }
    }
}
