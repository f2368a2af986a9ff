/*
 * Adds spacing around the items of several lists, with kind choosing both the host fragment type
 * and the rule. Kind 0 pads cards on the left and right, while every other kind sets only a bottom
 * gap. The host is cast to the fragment class that matches the kind, so a mismatched pair throws
 * ClassCastException the first time offsets are requested.
 */
package moreapps.ui;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AppUtils;

import app.selection.ReminderFragment;
import app.selection.TasksFragment;

import com.quarenex.bebase.moreapps.MoreAppsFragment;
import com.quarenex.todo.fragment.ListsFragment;

import androidx.fragment.app.Fragment;

public final class SpacingDecoration extends ItemDecoration {    public final int kind;
    public final Fragment host;


    public SpacingDecoration(int kind, Fragment host) {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        int kind = this.kind;
        int left;
        int right;
        int position;
        switch (kind) {
            case 0:
                float density = TypedValue.applyDimension(1, 1.0F,
                        ((MoreAppsFragment) this.host).getResources().getDisplayMetrics()
                );
                ViewHolder holder = parent.getChildViewHolder(view);
                if (holder != null) {
                    position = holder.getPosition();
                } else {
                    position = -1;
                }

                // With density 2 the first card gets 64 px on the left and 16 px on the right, and
                // every other card gets 16 px on each side, giving 32 px between neighbours.
                if (position == 0) {
                    left = (int) (32.0F * density);
                    right = (int) (density * 8.0F);
                } else {
                    right = (int) (density * 8.0F);
                    left = right;
                }

                outRect.set(left, 0, right, 0);
                return;
            case 1:
                super.getItemOffsets(outRect, view, parent, state);
                // ListsFragment supplies its gap already in pixels, while kinds 2 and higher pass
                // 16 to AppUtils.dpToPx.
                outRect.bottom = (((ListsFragment) this.host).spacingPx);
                return;
            case 2:
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AppUtils.dpToPx(((ReminderFragment) this.host).requireContext(), 16);
                return;
            default:
                outRect.bottom = AppUtils.dpToPx(((TasksFragment) this.host).requireContext(), 16);
        }
    }
}
