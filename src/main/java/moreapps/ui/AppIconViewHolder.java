package moreapps.ui;

import recycler.ViewHolder;

import android.view.View;

import app.dialog.ClickDispatcher;

public final class AppIconViewHolder extends ViewHolder {    public final MoreAppsAdapter adapter;
    public final View itemView;


    public AppIconViewHolder(MoreAppsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        // The whole card is clickable. Clicks go to ClickDispatcher with code 6 and this holder.
        itemView.setOnClickListener(new ClickDispatcher(6, this));
    }
}
