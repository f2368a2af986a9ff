package main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.account.AppUtils;

/**
 * State of the welcome screen: whether the user is signed in. It starts from the stored sign-in
 * and turns true when Google sign-in succeeds.
 */
public final class WelcomeViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> signedIn;

    public WelcomeViewModel(Application application) {
        super(application);
        signedIn = new MutableLiveData<>(AppUtils.isSignedIn(application));
    }
}
