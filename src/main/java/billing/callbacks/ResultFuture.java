/*
 * Extends Future with a way to register a ResultListener alongside a DelayedTask.
 */
package billing.callbacks;

import listeners.ResultListener;

import java.util.concurrent.Future;

public interface ResultFuture extends Future {
    void addListener(DelayedTask task, ResultListener listener);
}
