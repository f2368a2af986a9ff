/*
 * Draws a thin horizontal line under app rows of the full more-apps list, inset from both edges.
 * The stroke width and inset are fixed at construction from the screen density. onDraw relies on
 * MoreAppsAdapter's full-list layout, where app rows take positions 2 through apps.size() + 1.
 */
package moreapps.ui;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.moreapps.MoreAppsFragment;

public final class DividerDecoration extends ItemDecoration {    public final MoreAppsFragment fragment;
    public final Paint paint;
    public final int inset;

    public DividerDecoration(MoreAppsFragment fragment) {
        super();
        this.fragment = fragment;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(-3487030);
        // applyDimension with unit 1 (dp) converts 1 dp to pixels, so on a 2x screen the stroke is
        // 2 px wide and the inset 48 px.
        float density = TypedValue.applyDimension(1, 1.0F, fragment.getResources().getDisplayMetrics());
        paint.setStrokeWidth(density);
        this.inset = (int) (24.0F * density);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int index = 0;

        while (index < childCount) {
            int next = index + 1;
            View child = parent.getChildAt(index);
            ViewHolder holder = parent.getChildViewHolder(child);
            int position;
            if (holder != null) {
                position = holder.getPosition();
            } else {
                position = -1;
            }

            // divider below every app row except the last one
            if (position >= 2 && position < this.fragment.apps.size() + 1) {
                ViewGroup.MarginLayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // The bottom margin is added so the line sits at the row's outer edge, and the
                // line runs from the inset to the width minus the inset.
                int bottom = child.getBottom() + layoutParams.bottomMargin;
                float startX = this.inset;
                float width = parent.getWidth();

                float endX = width;
                float y = (float) bottom;
                endX -= startX;
                canvas.drawLine(startX, y, endX, y, this.paint);
            }

            index = next;
        }

    }
}
