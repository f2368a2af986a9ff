/*
 * Checks that the touch callback of the lists screen gives movement flags to the row at adapter
 * position 0 but not to the one at position 1, and that the first row loses its flags once the
 * overflow menu's rename item changes the screen's mode.
 */
package adapter;

import static com.quarenex.todo.ListsDriver.lists;
import static com.quarenex.todo.ListsDriver.start;
import static com.quarenex.todo.ListsDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.todo.TodoMainActivity;
import com.quarenex.todo.fragment.ListsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTouchCallbackTest {

    @Test
    public void onlyListRowsDragAndOnlyInTheNormalMode() {
        TodoMainActivity activity = start();
        ListsFragment fragment = lists(activity);
        RecyclerView recycler = fragment.recyclerView;
        ListsTouchCallback callback = new ListsTouchCallback(1, fragment);

        // Non-zero flags mean the row can be dragged; zero means the helper ignores it.
        assertNotEquals(0, callback.getMovementFlags(recycler, recycler.findViewHolderForAdapterPosition(0)));
        assertEquals(0, callback.getMovementFlags(recycler, recycler.findViewHolderForAdapterPosition(1)));
        // Rename is picked through the menu, so the fragment's mode changes as it would for a
        // user, and the same callback is asked again.
        tap(activity, "⋮", "Rename list");
        assertEquals(0, callback.getMovementFlags(recycler, recycler.findViewHolderForAdapterPosition(0)));
    }
}
