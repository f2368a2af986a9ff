/*
 * Handles push messages that sync shared to-do lists between devices. onMessageReceived turns the
 * payload into a string map and ignores messages that have no type or carry this device's own
 * token. It then acts by type: collaborationResponse pairs a local list with the sender and sends
 * the list back in batches; sendList buffers the parts of a sent list and stores the list once all
 * parts have arrived; stopCollaborate clears a list's collaborators. onCreate must run first,
 * because it creates the repository that every branch uses.
 */
package com.quarenex.todo.service;

import app.batch.BatchPart;
import app.control.EventLogger;
import app.dispatch.DispatchTask;
import app.sharing.SharingConstants;
import app.sharing.TaskSync;
import app.tasks.AddTaskRunnable;
import app.tasks.DispatchTasksRunnable;
import app.tasks.TaskRepository;
import app.tasks.DaoHolder;

import android.os.BaseBundle;
import android.util.Log;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;
import com.quarenex.todo.room.TodoDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.collection.ArrayMap;

public class TodoFirebaseMessagingService
  extends FirebaseMessagingService
{
    /**
     * BatchPart objects from sendList messages, possibly from several sends. A send's parts are
     * removed once that send is complete.
     */
    public final ArrayList batches = new ArrayList();
    /**
     * Id of the most recently started send. assembleBatches joins only parts carrying this id.
     */
    public String lastBatchId;
    public int expectedBatches;
    public TaskRepository repository;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        ArrayMap<String, String> data = remoteMessage.data;
        // When no parsed map exists, rebuilds one from the raw bundle. It keeps only string
        // values, drops transport keys (google.* and gcm.* prefixes, from, message_type,
        // collapse_key) and caches the map on the message.
        if (data == null) {
            data = new ArrayMap<>();
            BaseBundle bundle = remoteMessage.bundle;
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    if (!str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        data.put(str, str2);
                    }
                }
            }
            remoteMessage.data = data;
        }

        EventLogger.log();

        if(data.getOrDefault("type", null) == null) return;

        // A message whose sourceToken equals this device's token is dropped as this device's own.
        if(Objects.equals(data.getOrDefault("sourceToken", null), TaskSync.getToken(getApplication()))) return;

        if (Objects.equals(data.getOrDefault("type", null), "collaborationResponse")) {
            String sourceToken = (String) data.getOrDefault("sourceToken", null);
            String listUid = (String) data.getOrDefault("listId", null);
            if(sourceToken == null || listUid == null) return;

            TasksList first = repository.getListByUid(listUid);
            // Only a stored list with no collaborators yet is paired. An unknown or already shared
            // list is left alone.
            if(first == null || first.collaboratorA != null || first.collaboratorB != null) return;

            // This device's token goes into collaboratorA and the responder's into collaboratorB.
            // The list and its tasks are then sent to the responder.
            first.collaboratorA = TaskSync.getToken(getApplication());
            first.collaboratorB = sourceToken;
            repository.updateLists(false, first);
            ArrayList<Task> tasks = repository.getTasksByListId(first.uid);
            TaskSync.sendListInBatches(sourceToken, first, tasks,false);
        }
        if (Objects.equals(data.getOrDefault("type", null), "sendList")) {
            // Serializes access to batches, lastBatchId and expectedBatches across threads calling
            // this method.
            synchronized (this) {
                String str = (String) data.getOrDefault("tasksList", null);
                String str2 = (String) data.getOrDefault("tasks", null);
                String str3 = (String) data.getOrDefault("update", null);
                String str4 = (String) data.getOrDefault("batches id", null);
                String str5 = (String) data.getOrDefault("batches count", null);
                String str6 = (String) data.getOrDefault("batches index", null);
                // All six fields are required. A message missing any of them is dropped before
                // anything is buffered.
                if (str == null || str2 == null || str3 == null || str4 == null || str5 == null || str6 == null) {
                    return;
                }
                // Parts of several sends may arrive interleaved: each part keeps its send's id, and
                // only the parts of this message's send are counted and joined.
                if (!str4.equals(this.lastBatchId)) {
                    this.lastBatchId = str4;
                    // A non-numeric count or index makes parseInt throw out of onMessageReceived.
                    this.expectedBatches = Integer.parseInt(str5);
                }
                int index = Integer.parseInt(str6);
                ArrayList batches = this.batches;
                BatchPart batchPart = new BatchPart();
                batchPart.tasks = str2;
                batchPart.index = index;
                batchPart.id = str4;
                batches.add(batchPart);
                int received = 0;
                // Example: with a count of 3 and parts 0 and 2 buffered under this id, received is
                // 2, so nothing is assembled until part 1 arrives. Every buffered copy counts,
                // including a repeated index.
                for (Object part : batches) if (str4.equals(((BatchPart) part).id)) received++;
                if (received == this.expectedBatches) {
                    String tasksJson = assembleBatches();
                    // The send's parts are dropped whether or not assembly succeeded, so a missing
                    // index discards the whole send.
                    batches.removeIf(part -> str4.equals(((BatchPart) part).id));
                    if (tasksJson != null) {
                        applyReceivedList(data, str, str3, tasksJson);
                    }
                }
            }
        }
        if (Objects.equals(data.getOrDefault("type", null), "stopCollaborate")) {
            String listUid = (String) data.getOrDefault("listId", null);
            if(listUid == null) return;

            TasksList list = repository.getListByUid(listUid);
            if(list == null) return;

            list.collaboratorA = null;
            list.collaboratorB = null;
            repository.updateLists(true, list);
        }
    }

    @Override
    public final void onNewToken(String token) {
        EventLogger.log(token);
    }

    /**
     * Joins the current send's parts in index order from 0 to expectedBatches-1, using the first
     * buffered match for each index. It logs and returns null at the first index with no part.
     * Example: a count of 2 with parts buffered as 1 then 0 yields part 0's text followed by part
     * 1's.
     */
    public final String assembleBatches() {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < expectedBatches; i++) {
            boolean found = false;
            for (int j = 0; j < batches.size(); j++) {
                BatchPart batch = (BatchPart) batches.get(j);
                if (batch.index == i && batch.id.equals(lastBatchId)) {
                    joined.append(batch.tasks);
                    found = true;
                    break;
                }
            }
            if (!found) {
                Log.e("TodoFirebaseMessagingS", "handleSendList: batch is missing");
                return null;
            }
        }
        return joined.toString();
    }

    public final void applyReceivedList(ArrayMap<String, String> data, String tasksListJson, String updateFlag, String tasksJson) {
        TasksList received = SharingConstants.gson.fromJson(tasksListJson, TasksList.class);
        Task[] receivedTasks = SharingConstants.gson.fromJson(tasksJson, Task[].class);
        // The update path is taken only for the exact string "true".
        boolean update = Objects.equals(updateFlag, "true");

        // An update applies only to a list already stored here: the local orderId is kept and the
        // tasks are handed to the executor. If the list is unknown, the sender is told to stop
        // collaborating and nothing is stored.
        if (update) {
            boolean found = false;
            int orderId = 0;
            Iterator localLists = ((DaoHolder) repository.store).getAllLists().iterator();
            while (localLists.hasNext()) {
                TasksList list = (TasksList) localLists.next();
                if (list.uid.equals(received.uid)) {
                    orderId = list.orderId;
                    found = true;
                    break;
                }
            }
            if (!found) {
                String sourceToken = (String) data.getOrDefault("sourceToken", null);
                TaskSync.sendStopCollaborate(sourceToken, received.uid);
                return;
            }
            received.orderId = orderId;
            repository.updateLists(false, received);
            TasksList final1 = received;
            TaskRepository repository1 = repository;
            TodoDatabase.executor.execute(new DispatchTasksRunnable(repository1, final1.uid, Arrays.asList(receivedTasks)));
            return;
        }

        // Add new list and tasks
        TaskRepository repository2 = repository;
        TasksList listToAdd = received;
        // Otherwise the list is queued for insertion on the shared executor, followed by one
        // AddTaskRunnable for each received task.
        TodoDatabase.executor.execute(new DispatchTask(repository2, 18, new TasksList[]{listToAdd}));

        for (Task task : receivedTasks) {
            TaskRepository repository3 = repository;
            TodoDatabase.executor.execute(new AddTaskRunnable(repository3, false, task, false));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here, before any message is handled, because every branch of onMessageReceived
        // uses it.
        repository = new TaskRepository(getApplication());
    }
}
