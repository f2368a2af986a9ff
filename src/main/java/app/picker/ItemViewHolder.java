/*
 * Mutable per-row state holding text, selection, visibility, order and its TextView; the
 * two-argument constructor starts a row hidden with order -1.
 */
package app.picker;

import android.widget.TextView;

public final class ItemViewHolder {
	public boolean selected;
	public int order;
	public TextView textView;
	public String text;
	public boolean visible;

	public ItemViewHolder() {

	}
	public ItemViewHolder(String text, boolean selected) {
		this.text = text;
		this.selected = selected;
		this.visible = false;
		this.order = -1;
	}
}
