package app.selection;

import app.control.EventLogger;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs how a sync request ended. Kind 5: the token fetch failed. Kind 6: the outcome of a call to
 * the sync function.
 */
public final class ResultHandler implements OnFailureListener, Continuation<Object, Object> {

    public final int kind;

    public ResultHandler(int kind) {

        this.kind = kind;

    }

    @Override
    public final void onFailure(Exception e) {

        EventLogger.warn(kind, e);

    }

    @Override
    public final Object then(Task<Object> task) {

        if (task.isSuccessful()) EventLogger.log(kind, task.getResult());
        else EventLogger.warn(kind, task.getException());

        return null;

    }

}
