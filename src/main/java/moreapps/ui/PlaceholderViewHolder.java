package moreapps.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class PlaceholderViewHolder extends ViewHolder {

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
