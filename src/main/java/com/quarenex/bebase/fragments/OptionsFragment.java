/*
 * Shows the options screen. onCreate logs the screen and fetches the activity-scoped
 * MainViewModel. onViewCreated uses addOption to build a column of option rows, adds a version
 * line, and, depending on BillingProxy, shows a more-apps card and an upgrade text bound to
 * viewModel.upgradeState. Every click listener is an OptionsClickListener built with this fragment
 * and a distinct code from 0 to 7. optionsLayout exists only between onViewCreated and
 * onDestroyView, and addOption depends on it.
 */
package com.quarenex.bebase.fragments;

import app.dispatch.DispatchTask;

import androidx.core.content.res.ResourcesCompat;

import billing.proxy.BillingProxy;

import app.main.MainViewModel;

import ui.OptionsClickListener;
import ui.LiveDataObserver;

import moreapps.ui.LocalStore;

import analytics.Analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import app.account.AppUtils;

import app.dialog.ClickDispatcher;

import com.quarenex.bebase.moreapps.MoreAppsFragment;

import androidx.fragment.app.Fragment;

public class OptionsFragment extends Fragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so addOption works only while the view
     * exists.
     */
    public LinearLayout optionsLayout;
    public MainViewModel viewModel;
    /**
     * Counts the rows added since the view was built and selects each row's background. It is
     * reset in onViewCreated, so a recreated view starts the colour cycle again.
     */
    public int optionCount = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        common.Analytics.setupWindow(requireActivity().getWindow(), true);
        Analytics.logEvent("SHOW_OPTIONS_SCREEN", null);
        // Scoped to the activity, so this fragment shares the instance with other fragments of the
        // same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(2131558468, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((ImageView) view.findViewById(2131361933)).setOnClickListener(new OptionsClickListener(this, 0));
        optionCount = 0;
        optionsLayout = (LinearLayout) view.findViewById(2131362201);
        addOption(getString(2131886180), 2131230885, new OptionsClickListener(this, 3));
        addOption(getString(2131886355), 2131231036, new OptionsClickListener(this, 4));
        addOption(getString(2131886385), 2131231043, new OptionsClickListener(this, 5));
        addOption(getString(2131886184), 2131230948, new OptionsClickListener(this, 6));
        // Holds the height of the first option row, measured unconstrained (spec 0 is
        // MeasureSpec.UNSPECIFIED). It stays 0 if no row exists, and it later sizes the more-apps
        // card when the user has no access.
        int i = 0;
        if (optionsLayout.getChildCount() != 0) {
            View childAt = optionsLayout.getChildAt(0);
            childAt.measure(0, 0);
            i = childAt.getMeasuredHeight();
        }
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131361898);
        linearLayout.setOnClickListener(new OptionsClickListener(this, 1));
        TextView textView = (TextView) linearLayout.findViewById(2131362364);
        String s = getString(2131886121);
        Context context = requireContext();
        String packageName = context.getPackageName();
        String str = "";
        // If the package lookup fails, the version stays empty and the text shows the label and a
        // trailing space.
        try {
            str = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        textView.setText(s + " " + str);
        linearLayout.post(new DispatchTask(linearLayout, 6, view));
        // The card appears only when more apps are available and BillingProxy has an instance.
        // openMoreApps checks the same pair before it opens anything.
        if (LocalStore.isMoreAppsAvailable(requireContext()) && BillingProxy.instance != null) {
            CardView cardView = (CardView) view.findViewById(2131362224);
            cardView.setOnClickListener(new OptionsClickListener(this, 7));
            cardView.setVisibility(0);
            if (BillingProxy.hasAccess(requireContext())) {
                cardView.findViewById(2131362076).setVisibility(0);
                ((TextView) cardView.findViewById(2131362383)).setText(2131886395);
            } else {
                // Without access, the card content shrinks to one option row's height with no
                // padding, and one child is hidden (8 is View.GONE).
                View cardContent = cardView.findViewById(2131361943);
                android.view.ViewGroup.LayoutParams layoutParams = cardContent.getLayoutParams();
                layoutParams.height = i;
                cardContent.setPadding(0, 0, 0, 0);
                cardContent.setLayoutParams(layoutParams);
                cardView.findViewById(2131362076).setVisibility(8);
                ((TextView) cardView.findViewById(2131362383)).setText(2131886276);
            }
        }
        // The upgrade text is wired only without access. It follows upgradeState for the view's
        // lifetime, and its clicks pass through ClickDispatcher before reaching the code-2
        // listener.
        if (!BillingProxy.hasAccess(requireContext())) {
            TextView textView2 = (TextView) view.findViewById(2131362377);
            viewModel.upgradeState.observe(getViewLifecycleOwner(), new LiveDataObserver(0, textView2));
            OptionsClickListener upgradeListener = new OptionsClickListener(this, 2);
            textView2.setOnClickListener(new ClickDispatcher(10, upgradeListener));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The row container is dropped together with the view, and addOption must not run again
        // until onViewCreated sets it.
        optionsLayout = null;
    }

    /** Leaves the options screen: it was opened onto the back stack. */
    public final void close() {
        getParentFragmentManager().popBackStack();
    }

    public final void openMoreApps() {
        // The event is logged and MoreAppsFragment is opened only under the same condition that
        // shows the card.
        if (LocalStore.isMoreAppsAvailable(requireContext()) && BillingProxy.instance != null) {
            Analytics.logEvent("OPTIONS_MORE_APPS", null);
            AppUtils.addFragmentToContainer(getParentFragmentManager(), MoreAppsFragment.class, true);
        }
    }

    /**
     * Inflates one row, sets icon resource i and label str, and attaches the listener. It then
     * picks a background by position and appends the row to optionsLayout with full width, wrapped
     * height, equal side margins and a top margin.
     */
    public final void addOption(String str, int i, View.OnClickListener onClickListener) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // The inflater is created on the first call only, then reused.
        // The parent is passed for its layout params but not attached here; addView below attaches
        // the row with explicit params.
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(2131558550, optionsLayout, false);
        ((ImageView) linearLayout.findViewById(2131362050)).setImageResource(i);
        ((TextView) linearLayout.findViewById(2131362160)).setText(str);
        linearLayout.setOnClickListener(onClickListener);
        // Rows cycle through five background drawables
        int i2 = optionCount % 5;
        // Remainder 0 keeps this default. For example, the seventh row has optionCount 6, and 6 %
        // 5 = 1 selects the second drawable.
        int i3 = 2131231030;
        if (i2 == 1) {
            i3 = 2131231031;
        } else if (i2 == 2) {
            i3 = 2131231032;
        } else if (i2 == 3) {
            i3 = 2131231033;
        } else if (i2 == 4) {
            i3 = 2131231034;
        }
        Resources resources = linearLayout.getResources();
        linearLayout.setBackground(ResourcesCompat.getDrawable(resources, i3, null));
        // The count is raised only after the background is chosen, so the first row uses remainder
        // 0.
        optionCount++;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(2131165990);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(2131165990);
        layoutParams.topMargin = getResources().getDimensionPixelSize(2131165993);
        optionsLayout.addView(linearLayout, layoutParams);
    }
}
