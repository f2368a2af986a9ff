package app.main;

import androidx.lifecycle.Observer;

/**
 * Keeps the account links of {@link MainViewModel} in step with its paid-access state while the
 * activity is started.
 */
public final class StateObserver implements Observer<Boolean> {
    public final MainBaseActivity activity;
    public final MainViewModel model;

    public StateObserver(MainBaseActivity activity, MainViewModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onChanged(Boolean hasAccess) {
        boolean paid = Boolean.TRUE.equals(hasAccess);
        model.upgradeState.setValue(!paid);
        model.manageVisible.setValue(paid);
    }
}
