// Stand-in for androidx.activity's ComponentActivity as a back-dispatcher owner (DispatchTask kind 8, never run by the app).
package owner;

import androidx.lifecycle.LifecycleRegistry;

public interface DispatcherOwner {
    LifecycleRegistry getLifecycleRegistry();
}
