/*
 * Shows a vertical list of apps loaded by AppListLoader, leaving out the app it is running in.
 * onCreate loads the list, removes this app's own entry and fetches the activity-scoped
 * MainViewModel. onViewCreated then wires the back button and the RecyclerView, whose adapter and
 * divider both receive the fragment itself. When the loaded list is empty, onCreate logs a
 * Crashlytics breadcrumb and returns before fetching the view model, so viewModel stays null in
 * that case.
 */
package com.quarenex.bebase.moreapps;

import app.dialog.ClickDispatcher;

import billing.proxy.BillingProxy;

import app.main.MainViewModel;

import moreapps.ui.AppListLoader;
import moreapps.ui.DividerDecoration;
import moreapps.ui.MoreAppsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.fragment.app.Fragment;

import java.util.List;


public class MoreAppsFragment extends Fragment {

    public List<App> apps;
    public MainViewModel viewModel;
    public boolean  isTablet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apps = AppListLoader.load(requireContext());
        if (apps.isEmpty()) {
            FirebaseCrashlytics.getInstance().log("MORE_APPS_DATA_IS_EMPTY");
            return;
        }
        String thisPackageName = requireContext().getApplicationContext().getPackageName();
        // -1 means no entry matched. Only the first entry with this package name is removed.
        int thisAppIndex = -1;
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getPackageName().equals(thisPackageName)) {
                thisAppIndex = i;
                break;
            }
        }
        if (thisAppIndex >= 0) {
            apps.remove(thisAppIndex);
        }
        // Scoped to the activity, so fragments asking the same activity get the same MainViewModel
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_apps, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener on the shared BillingProxy when the fragment leaves its activity.
        // The null check covers a proxy that was never created.
        if (BillingProxy.instance != null) {
            BillingProxy.instance.listener = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read from resources, so the value follows whichever qualified resource the device
        // configuration selects.
        isTablet = requireContext().getResources().getBoolean(R.bool.isTablet);

        ImageView back = view.findViewById(R.id.more_apps_back);
        back.setOnClickListener(new ClickDispatcher(5, this));

        RecyclerView list = view.findViewById(R.id.more_apps_list);
        list.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a full
        // relayout on item updates.
        list.setHasFixedSize(true);
        list.setAdapter(new MoreAppsAdapter(this, 1));
        list.addItemDecoration(new DividerDecoration(this));
    }
}
