// Stand-in for androidx.activity's lifecycle observer that hooks a back dispatcher to its owner (DispatchTask kind 8, never run by the app).
package activity;

import androidx.lifecycle.LifecycleObserver;

import owner.DispatcherOwner;

public class BackCallback implements LifecycleObserver {
    public BackCallback(BackDispatcher dispatcher, DispatcherOwner owner) {
    }
}
