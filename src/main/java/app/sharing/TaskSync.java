package app.sharing;

import com.google.firebase.functions.FirebaseFunctions;

import com.google.android.gms.tasks.TaskExecutors;

import app.dialog.TokenSaveListener;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;
import com.google.firebase.messaging.FirebaseMessaging;

import app.control.EventLogger;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;


import app.selection.ResultHandler;
import app.tasks.sync.SyncTask;

/**
 * This class allow to send task to sync to the collaborator
 **/

public abstract class TaskSync {

    /**
     * One client per region, taken from the component's cache in the static block below.
     */
    public static final FirebaseFunctions functionsClient;

    public static String fcmToken = null;

    static {

        FirebaseFunctions client = FirebaseFunctions.getInstance("us-central1");
        functionsClient = client;

    }

    public static boolean tokenFetched = false;

    /**
     * Order: the in-memory token, then the stored preference, then a one-time fetch. The fetch is
     * asynchronous, so fcmToken can still be null when this returns.
     */
    public static void loadToken(Context context) {

        SharedPreferences sharedPref = context.getSharedPreferences("API_UTILS", Context.MODE_PRIVATE);

        if (fcmToken == null) fcmToken = sharedPref.getString("PREF_FCM_TOKEN", null);

        if (fcmToken == null && !tokenFetched) {

            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance();
            }
            com.google.android.gms.tasks.Task<String> tokenTask = messaging.getToken();

            tokenTask.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    new TokenSaveListener(15, sharedPref)
            );
            tokenTask.addOnFailureListener(new ResultHandler(5));

            // Set once the request is started, not when it succeeds, so a failed fetch is not
            // repeated for the life of the process.
            tokenFetched = true;

        }

        // Logs the token only when one is known; otherwise it logs an empty argument list.
        EventLogger.log((fcmToken == null) ? new Object[]{} : new Object[]{fcmToken});

    }

    public static String getToken(Context context) {

        // A null context skips loading and returns whatever is cached, possibly null.
        if (fcmToken == null && context != null) loadToken(context);

        return fcmToken;

    }

    /**
     * Send the payload to the collaborator
     *
     * @param token The token of the collaborator
     * @param data  The payload to send
     **/
    public static void sendPayload(String token, HashMap data) {

        HashMap<String, Object> json = new HashMap<>();

        json.put("token", token);

        // Writes into the caller's map, so data gains a sourceToken entry. The entry is null if no
        // token is loaded yet.
        data.put("sourceToken", (Object) fcmToken);

        json.put("data", data);

        EventLogger.log((Object[]) new Object[]{json});

        FirebaseFunctions client = functionsClient;

        // The callable function relays data to the device holding token.
        com.google.android.gms.tasks.Task callTask = client.getHttpsCallable("sendMessage").call(json);

        // Returns without waiting; the outcome reaches only ResultHandler.
        callTask.continueWith(
                TaskExecutors.MAIN_THREAD,
                new ResultHandler(6)
        );

    }

    /**
     * Send the tasks of a list to the collaborator.
     * Split the tasks into multiple batches, each sent together with the list
     *
     * @param token    The token of the collaborator
     * @param taskList The list to send
     * @param tasks    The tasks of the list
     * @param update   true If the collaborator list has to be updated; false otherwise
     **/
    public static void sendListInBatches(String token, TasksList taskList, ArrayList<Task> tasks, boolean update) {

        Task[] array = new Task[tasks.size()];

        tasks.toArray(array);

        String json = SharingConstants.gson.toJson(array);

        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder();

        // Each batch encodes to at most 3000 bytes
        ByteBuffer byteBuffer = ByteBuffer.allocate(3000);

        CharBuffer charBuffer = CharBuffer.wrap(json);
        // list to hold all the batches
        List<String> batches = new ArrayList<>();
        // encode the tasks, split them if the message is too long
        int startPos = 0;

        while (true) {

            // Encode the message into the byte buffer
            CoderResult result = encoder.encode(charBuffer, byteBuffer, true);
            // split the string message
            // get the current position of the char buffer
            int pos = json.length() - charBuffer.length();
            // add the split string message to the list
            String batch = json.substring(startPos, pos);
            // Batches are plain substrings of json, cut at the byte limit rather than at task
            // boundaries. They only parse once joined in index order. An empty task array still
            // yields one batch.
            batches.add(batch);
            // set the position of the byte buffer to 0
            byteBuffer.rewind();
            // check if all the message is encoded
            if (!result.isOverflow()) break;

            startPos = pos;

        }

        // One id is shared by every batch of this send. The index and count travel with it in each
        // payload.
        String batchId = UUID.randomUUID().toString();

        for (int i = 0; i < batches.size(); i++) {

            String batchedTasks = batches.get(i);

            HashMap<String, String> data = new HashMap<>();

            data.put("type", "sendList");
            // convert tasksList to json text
            String taskListJson = SharingConstants.gson.toJson(taskList);

            // The whole list goes with every batch, so each payload is larger than its 3000-byte
            // task slice.
            data.put("tasksList", taskListJson);

            EventLogger.log();

            // Logs the batch size in bytes, which is never above 3000.
            EventLogger.log(new Object[]{batchedTasks.getBytes(StandardCharsets.UTF_8).length});
            // meta data for splitting
            data.put("batches id", batchId);

            data.put("batches index", String.valueOf(i));

            data.put("batches count", String.valueOf(batches.size()));

            data.put("tasks", batchedTasks);

            data.put("update", String.valueOf(update));

            sendPayload(token, data);

        }

    }

    /**
     * Sends a stop collaboration signal to a user with the specified token and list ID.
     * This method creates a payload with a "stopCollaborate" action, includes the list ID,
     * and sends the message using the sendPayload method.
     *
     * @param token  the token of the user to send the stop collaboration signal to
     * @param listId the ID of the list in which collaboration is stopping
     **/
    public static void sendStopCollaborate(String token, String listId) {

        HashMap<String, String> data = new HashMap<>();

        data.put("type", "stopCollaborate");

        data.put("listId", listId);

        sendPayload(token, data);

    }

}
