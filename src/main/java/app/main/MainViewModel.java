package app.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import billing.proxy.BillingProxy;

/**
 * Activity-wide state of the base screens: whether the user has paid access, and the two account
 * links that follow it (see {@link StateObserver}).
 */
public final class MainViewModel extends AndroidViewModel {
    /** Whether the user has paid access; starts from the stored purchase, billing posts changes. */
    public final MutableLiveData<Boolean> state;
    /** Shows the account link on the options screen, which is offered to users who have not paid. */
    public final MutableLiveData<Boolean> upgradeState = new MutableLiveData<>();
    /** Shows the manage link in the more-apps header, which is offered to users who have paid. */
    public final MutableLiveData<Boolean> manageVisible = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
        state = new MutableLiveData<>(BillingProxy.hasAccess(application));
    }
}
