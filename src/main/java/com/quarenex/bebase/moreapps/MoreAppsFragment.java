package com.quarenex.bebase.moreapps;

import app.dialog.ClickDispatcher;

import billing.proxy.BillingProxy;

import app.main.Buffer2;

import moreapps.ui.AppListLoader;
import moreapps.ui.DividerDecoration;
import moreapps.ui.MoreAppsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenex.bebase.R;

import reporting.AsyncTimeout;

import viewmodel.ModelProvider;

import java.util.List;

import fragment.FragmentHost;

public class MoreAppsFragment extends FragmentHost{

    public List<App> apps;
    public Buffer2  viewModel;
    public boolean  isTablet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apps = AppListLoader.load(requireContext());
        if (apps.isEmpty()) {
            AsyncTimeout.getInstance().log("MORE_APPS_DATA_IS_EMPTY");
            return;
        }
        String thisPackageName = requireContext().getApplicationContext().getPackageName();
        int thisAppIndex = 0;
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getPackageName().equals(thisPackageName)) {
                thisAppIndex = i;
                break;
            }
        }
        apps.remove(thisAppIndex);
        viewModel = (Buffer2) new ModelProvider((b0_2) requireActivity()).get(Buffer2.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_more_apps, container, false);
    }

    @Override
    public void onDetach() {
        called = true;
        if (BillingProxy.instance != null) {
            BillingProxy.instance.listener = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isTablet = requireContext().getResources().getBoolean(R.bool.isTablet);

        ImageView back = view.findViewById(R.id.more_apps_back);
        back.setOnClickListener(new ClickDispatcher(5, this));

        RecyclerView list = view.findViewById(R.id.more_apps_list);
        getContext();
        list.setLayoutManager(
                new LinearLayoutManager(RecyclerView.VERTICAL));
        list.setHasFixedSize(true);
        list.setAdapter(new MoreAppsAdapter(this, 1));
        list.i(new DividerDecoration(this));
    }
}
