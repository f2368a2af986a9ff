// Stand-in for the receiver of CallbackTask kind 0, a merged library lambda whose library the app does not name: it hands a value to its timeout queue.
package app.dispatch;

import java.io.Serializable;

public class TimeoutOwner {
    public Timeout timeout;

    public interface Timeout {
        void enqueue(int requestCode, Serializable value);
    }
}
