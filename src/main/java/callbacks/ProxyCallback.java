package callbacks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;
import app.sharing.TaskSync;

import java.util.HashMap;

/**
 * Kind 9: Accept button of a collaboration invite (first = the inviter's token, second = the
 * list id): tells the inviter, whose device then sends the list. Kind 7: result of the review
 * request (first = the activity, second = the ReviewManager): shows the review flow and stamps
 * "pref_last_shown", so it is asked at most once a day.
 */
public final class ProxyCallback implements DialogButtonListener, OnCompleteListener<ReviewInfo> {
    public final Object first;
    public final int kind;
    public final Object second;

    public ProxyCallback(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onButtonClick(ActionDialog dialog) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", "collaborationResponse");
        data.put("listId", second);
        TaskSync.sendPayload((String) first, data);
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            return;
        }
        Activity activity = (Activity) first;
        ((ReviewManager) second).launchReviewFlow(activity, task.getResult());
        activity.getPreferences(Context.MODE_PRIVATE).edit()
                .putLong("pref_last_shown", System.currentTimeMillis()).apply();
    }
}
