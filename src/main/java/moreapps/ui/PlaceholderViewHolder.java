package moreapps.ui;

import recycler.ViewHolder;

import android.view.View;

public final class PlaceholderViewHolder extends ViewHolder {

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
