/*
 * ArrayAdapter over a string-array resource that can append two synthetic rows: an optional extra
 * label, and a footer string when hasFooter is set. getCount adds one for each row present.
 * getItem maps the last position to the footer and the one before it to the label.
 */
package app.picker;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class ExtraItemAdapter extends ArrayAdapter {
	public String extraLabel;
	public final Context context;
	public final boolean hasFooter;

	public ExtraItemAdapter(Context context, int optionResId, boolean hasFooter) {
		super(context, 2131558555, context.getResources().getStringArray(optionResId));
		this.context = context;
		this.hasFooter = hasFooter;
	}

	// The extra label sits just before the footer item
	public final int getCustomItemPosition() {
		// With three array options, a label and a footer, getCount() is 5 and this returns 3.
		return extraLabel == null ? 0 : getCount() - 2;
	}

	@Override
	public final Object getItem(int position) {
		if (hasFooter && position == getCount() - 1) {
			return context.getString(2131886352);
		} else {
			return extraLabel != null && position == getCount() - 2 ? extraLabel : (String) super.getItem(position);
		}
	}

	@Override
	public final int getCount() {
		return super.getCount() + (extraLabel != null ? 1 : 0) + (hasFooter ? 1 : 0);
	}
}
