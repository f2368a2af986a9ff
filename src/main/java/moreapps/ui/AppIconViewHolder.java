/*
 * Holds one app icon card in the icon list. Clicks on the card go to a ClickDispatcher with code 6
 * and this holder, and MoreAppsAdapter reads its adapter and view to show the icon.
 */
package moreapps.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

import app.dialog.ClickDispatcher;

public final class AppIconViewHolder extends ViewHolder {    public final MoreAppsAdapter adapter;
    public final View itemView;


    public AppIconViewHolder(MoreAppsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        itemView.setOnClickListener(new ClickDispatcher(6, this));
    }

    /** The holder's position in its adapter. */
    public int position() {
        return getAdapterPosition();
    }
}
