package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.dialog.ClickDispatcher;

import com.quarenex.bebase.R;

/**
 * The settings screen that the start flow opens instead of the main screen (see
 * AppUtils.isDefault); its back arrow leaves it.
 */
public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.settings_back).setOnClickListener(new ClickDispatcher(3, this));
    }
}
