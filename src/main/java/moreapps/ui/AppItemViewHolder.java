/*
 * Holds one app row of the full list. Clicks on the row go to a ClickDispatcher with code 7 and
 * this holder, and MoreAppsAdapter reads its adapter and view to fill in the name, subtitle, icon
 * and Open label.
 */
package moreapps.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

import app.dialog.ClickDispatcher;

public final class AppItemViewHolder extends ViewHolder {    public final MoreAppsAdapter adapter;
    public final View itemView;


    public AppItemViewHolder(MoreAppsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        itemView.setOnClickListener(new ClickDispatcher(7, this));
    }

    /** The holder's position in its adapter. */
    public int position() {
        return getAdapterPosition();
    }
}
