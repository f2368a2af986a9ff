/*
 * Sets up the header (kind 1) or footer (any other kind) row of the full more-apps list once, in
 * the constructor, so MoreAppsAdapter has nothing to bind for these rows later. The header shows
 * one of two views, chosen by billing access and the fragment's isTablet flag, and holds a
 * horizontal RecyclerView. The footer underlines its link text and makes the whole row clickable.
 */
package moreapps.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchTask;
import app.dialog.ClickDispatcher;

import billing.proxy.BillingProxy;

import com.quarenex.bebase.moreapps.MoreAppsFragment;

import java.text.DateFormat;
import java.util.Date;

public final class SectionViewHolder extends ViewHolder {    public final MoreAppsAdapter adapter;


    public SectionViewHolder(MoreAppsAdapter adapter, View view, int kind) {
        super(view);
        this.adapter = adapter;
        switch (kind) {
            case 1:
                boolean premium = BillingProxy.hasAccess(adapter.fragment.requireContext());
                MoreAppsFragment fragment = adapter.fragment;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two views
                // is shown in each branch.
                if (premium && fragment.isTablet) {
                    view.findViewById(2131362124).setVisibility(0);
                    view.findViewById(2131362315).setVisibility(8);
                    TextView expireView = (TextView) view.findViewById(2131362382);
                    // Style 1 is DateFormat.LONG, so the date shows with a spelled-out month in
                    // the default locale.
                    DateFormat dateFormat = DateFormat.getDateInstance(1);
                    // A stored 0 means no date. ExpireDate is tried first and BundleExpireDate
                    // only when it is missing, and if both are 0 the text view keeps its layout
                    // text.
                    long expireMillis = fragment.requireContext().getSharedPreferences("Billing", 0).getLong("ExpireDate", 0L);
                    Object liveValue = null;
                    Date expireDate;
                    if (expireMillis == 0L) {
                        expireDate = null;
                    } else {
                        expireDate = new Date(expireMillis);
                    }

                    Date date = expireDate;
                    if (expireDate == null) {
                        expireMillis = fragment.requireContext().getSharedPreferences("Billing", 0).getLong("BundleExpireDate", 0L);
                        if (expireMillis == 0L) {
                            date = null;
                        } else {
                            date = new Date(expireMillis);
                        }
                    }

                    if (date != null) {
                        Object[] formatArgs = new Object[]{dateFormat.format(date)};
                        String expireText = String.format(fragment.requireContext().getString(2131886378), formatArgs);
                        expireView.setText(expireText);
                    }

                    TextView manageView = (TextView) view.findViewById(2131362377);
                    Boolean expected = Boolean.TRUE;
                    // getValue is null while the value was never set
                    Object stateValue = adapter.fragment.viewModel.manageVisible.getValue();
                    if (stateValue != null) {
                        liveValue = stateValue;
                    }

                    // Only a stored Boolean.TRUE shows the manage view, while false or a never-set
                    // value hides it.
                    if (expected.equals(liveValue)) {
                        manageView.setVisibility(0);
                        ClickDispatcher manageAction = new ClickDispatcher(9, this);
                        manageView.setOnClickListener(new ClickDispatcher(10, manageAction));
                    } else {
                        manageView.setVisibility(8);
                    }
                } else {
                    view.findViewById(2131362124).setVisibility(8);
                    view.findViewById(2131362315).setVisibility(0);
                }

                RecyclerView recyclerView = (RecyclerView) view.findViewById(2131361890);
                fragment.requireContext();
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, without reversed layout.
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), 0, false));
                view.post(new DispatchTask(this, 7, recyclerView));
                // Kind 0 spacing gives the first item a wider left gap than the rest.
                recyclerView.addItemDecoration(new SpacingDecoration(0, fragment));
                return;
            default:
                TextView linkView = (TextView) view.findViewById(2131361877);
                CharSequence text = linkView.getText();
                SpannableString underlined = new SpannableString(text);
                UnderlineSpan underline = new UnderlineSpan();
                int length = underlined.length();
                // The whole text gets an UnderlineSpan with flag 18, SPAN_INCLUSIVE_INCLUSIVE, so
                // the link reads as underlined.
                underlined.setSpan(underline, 0, length, 18);
                linkView.setText(underlined);
                view.setOnClickListener(new ClickDispatcher(8, this));
        }
    }
}
