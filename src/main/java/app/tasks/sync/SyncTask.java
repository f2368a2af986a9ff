package app.tasks.sync;

import android.content.Context;
import android.net.Uri;

import app.picker.ActionDialog;
import app.picker.DialogButtonListener;
import app.sharing.SharePresenter;
import app.sharing.TaskSync;
import app.tasks.CollaborationCallback;

import com.quarenex.todo.room.TasksList;

import java.util.Objects;

/**
 * Action of a collaboration dialog button. Kind 12 (target Context, argument TasksList) shares the
 * invite link of the list. Kind 11 (target TasksList, argument CollaborationCallback) stops the
 * collaboration on the list on both devices.
 */
public final class SyncTask implements DialogButtonListener {

    public final Object target;

    public final int kind;

    public final Object argument;

    public SyncTask(Object target, int kind, Object argument) {

        this.target = target;
        this.kind = kind;
        this.argument = argument;

    }

    @Override
    public final void onButtonClick(ActionDialog dialog) {

        switch (kind) {

            case 12: {

                Context context = (Context) target;
                TasksList list = (TasksList) argument;
                String[] keys = SharePresenter.shareKeys.keys;
                // The link TodoMainActivity opens on the other device.
                String link = Uri.parse("https://share.example/todo.html").buildUpon()
                        .appendQueryParameter(keys[0], TaskSync.getToken(context))
                        .appendQueryParameter(keys[1], list.name)
                        .appendQueryParameter(keys[2], list.uid)
                        .build().toString();
                SharePresenter.sendShareIntent(context, link, null);
                dialog.dismiss();
                return;

            }

            case 11: {

                TasksList list = (TasksList) target;
                // The other device is the collaborator whose token is not this device's.
                String other = Objects.equals(list.collaboratorA, TaskSync.getToken(dialog.getContext()))
                        ? list.collaboratorB : list.collaboratorA;
                TaskSync.sendStopCollaborate(other, list.uid);
                ((CollaborationCallback) argument).stopCollaboration(list);
                dialog.dismiss();
                return;

            }

        }

    }

}
