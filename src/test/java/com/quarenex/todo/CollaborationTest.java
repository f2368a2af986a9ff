package com.quarenex.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.sharing.TaskSync;
import app.tasks.AddTaskRunnable;
import app.tasks.DaoHolder;
import app.tasks.TaskRepository;
import app.tasks.TasksViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarenex.todo.fragment.ListsFragment;
import com.quarenex.todo.room.Task;
import com.quarenex.todo.room.TasksList;
import com.quarenex.todo.room.TodoDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import relay.SyncRelay;

/** Collaboration on a list: this app is one device, the test plays the other through the relay. */
@RunWith(RobolectricTestRunner.class)
public class CollaborationTest {
    /**
     * The other device's token; it appears in invite links and as the sourceToken of every message
     * the test posts.
     */
    private static final String OTHER = "other-device";
    private static final Gson GSON = new Gson();
    private HttpServer relay;
    private String address;
    /**
     * Messages fetched from the relay but not yet taken by next(), in arrival order.
     */
    private final List<Map<String, String>> inbox = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server to build
        // the address.
        relay = SyncRelay.start(0);
        address = "http://127.0.0.1:" + relay.getAddress().getPort();
        System.setProperty("todo.sync.relay", address);
    }

    @After
    public void tearDown() {
        relay.stop(0);
        System.clearProperty("todo.sync.relay");
    }

    @Test
    public void theTokenIsLoadedAndKept() {
        start();
        Context app = RuntimeEnvironment.getApplication();
        assertNotNull(TaskSync.fcmToken);
        // The token must also be kept in the "API_UTILS" preferences under PREF_FCM_TOKEN.
        assertEquals(TaskSync.fcmToken, app.getSharedPreferences("API_UTILS", Context.MODE_PRIVATE)
                .getString("PREF_FCM_TOKEN", null));
    }

    @Test
    public void withoutATokenCollaborateModeAsksToLogIn() {
        // Without the property the app gets no token, so the list's collaborate mode shows the
        // connection message instead of an invite.
        System.clearProperty("todo.sync.relay");
        TodoMainActivity a = Screens.launch().get();
        Screens.tap(a, "Skip");
        Screens.tap(a, "(Collaborate)");
        Screens.tap(a, "My tasks");
        assertTrue(Screens.texts(a).contains("Collaboration needs a connection to the sync service."));
    }

    @Test
    public void collaborateSharesTheInviteLink() throws Exception {
        TodoMainActivity a = start();
        TasksList list = list(a, "My tasks");
        Screens.tap(a, "(Collaborate)");
        Screens.tap(a, "My tasks");
        Screens.tap(a, "Collaborate");
        Intent chooser;
        // Other activities may have started first, so started intents are taken until the chooser
        // turns up.
        do chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The list name is percent-encoded in the link, and the token and the list uid identify
        // the inviter and the list.
        assertEquals("https://share.example/todo.html?token=" + TaskSync.fcmToken + "&listName=My%20tasks&listId="
                + list.uid, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void acceptAnswersTheInviterAndDenyCloses() {
        String link = "https://share.example/todo.html?token=" + OTHER + "&listName=Trip&listId=L1";
        TodoMainActivity a = Screens.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();
        // The answer to Accept carries this device's token, so the test waits until the app has
        // one.
        waitFor(() -> TaskSync.fcmToken != null);
        assertEquals(Arrays.asList("You have been added as a collaborator in Trip list", "Accept", "Deny"),
                Screens.texts(a));
        Screens.tap(a, "Accept");
        assertEquals(message("collaborationResponse", "listId", "L1", "sourceToken", TaskSync.fcmToken), next());

        a = Screens.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();
        Screens.tap(a, "Deny");
        // Deny closes the dialog, and after settling nothing is waiting for OTHER at the relay;
        // fetch() is called directly, bypassing the inbox.
        assertFalse(Screens.texts(a).contains("Deny"));
        Screens.settle();
        assertTrue(fetch().isEmpty());
    }

    @Test
    public void anAcceptedInviteSendsTheListInBatches() throws Exception {
        TodoMainActivity a = start();
        TasksList list = list(a, "My tasks");
        // Thirty tasks with long names make the list's JSON large enough that the answer to
        // OTHER's acceptance is split.
        addTasks(a, list.uid, 30);
        post(message("collaborationResponse", "listId", list.uid, "sourceToken", OTHER));
        Map<String, String> first = next();
        int count = Integer.parseInt(first.get("batches count"));
        String[] parts = new String[count];
        // Every part carries the count, its own index and a shared batch id. Parts are kept by
        // index until none is missing, whatever order they arrive in.
        for (Map<String, String> m = first; ; m = next()) {
            assertEquals("false", m.get("update"));
            assertEquals(first.get("batches id"), m.get("batches id"));
            parts[Integer.parseInt(m.get("batches index"))] = m.get("tasks");
            if (!Arrays.asList(parts).contains(null)) break;
        }
        assertTrue(count > 1);
        // Joined in index order, the parts must parse back to all 30 tasks.
        assertEquals(30, GSON.fromJson(String.join("", parts), Task[].class).length);
        TasksList sent = GSON.fromJson(first.get("tasksList"), TasksList.class);
        TasksList stored = list(a, "My tasks");
        // After sending, the stored list names this device as collaboratorA and OTHER as
        // collaboratorB, and the list sent out equals the stored one.
        assertEquals(TaskSync.fcmToken, stored.collaboratorA);
        assertEquals(OTHER, stored.collaboratorB);
        assertEquals(stored, sent);
    }

    @Test
    public void batchesAreJoinedWhateverTheirOrder() throws Exception {
        TodoMainActivity a = start();
        List<Task> tasks = new ArrayList<>();
        for (int i = 0; i < 3; i++) tasks.add(new Task("L2", "Bread " + i));
        String json = GSON.toJson(tasks);
        // Cut at characters 40 and 90, none of the parts parses as JSON on its own.
        String[] parts = {json.substring(0, 40), json.substring(40, 90), json.substring(90)};
        // The parts of a second list's send come in between.
        String other = GSON.toJson(new Task[] {new Task("L3", "Milk")});
        // L2's parts arrive in the order 2, 0, 1, with L3's two parts in between. batch() gives
        // them the ids "B3false" and "B2false", so the app must keep the two partial sends apart
        // by id.
        post(batch("L2", "false", parts[2], 2, 3));
        post(batch("L3", "false", other.substring(0, 10), 0, 2));
        post(batch("L2", "false", parts[0], 0, 3));
        post(batch("L3", "false", other.substring(10), 1, 2));
        post(batch("L2", "false", parts[1], 1, 3));
        TasksList list = waitForList(a, "Shared");
        // The list inside the batches names OTHER first, so the received copy keeps OTHER as
        // collaboratorA.
        assertEquals(OTHER, list.collaboratorA);
        assertEquals(TaskSync.fcmToken, list.collaboratorB);
        // The lengths wait for complete lists: "[Bread 0, Bread 1]" has 18 characters and the full
        // list 27, while an empty L3 reads "[]", which has 2.
        waitFor(() -> names(a, "L2").length() > 20 && names(a, "L3").length() > 2);
        assertEquals("[Bread 0, Bread 1, Bread 2]", names(a, "L2"));
        assertEquals("[Milk]", names(a, "L3"));
    }

    @Test
    public void aMessageFromItselfIsIgnored() throws Exception {
        TodoMainActivity a = start();
        String uid = list(a, "My tasks").uid;
        // The first response carries this device's own token and must change nothing; the second,
        // from OTHER, is the one answered.
        post(message("collaborationResponse", "listId", uid, "sourceToken", TaskSync.fcmToken));
        post(message("collaborationResponse", "listId", uid, "sourceToken", OTHER));
        // Waiting for the answer to OTHER ensures both messages were handled before the list is
        // read.
        next();
        assertEquals(OTHER, list(a, "My tasks").collaboratorB);
    }

    @Test
    public void anUpdateOfAnUnknownListIsAnsweredWithAStop() throws Exception {
        start();
        // An update for a list uid this device does not hold is answered with stopCollaborate from
        // this device.
        post(batch("gone", "true", "[]", 0, 1));
        assertEquals(message("stopCollaborate", "listId", "gone", "sourceToken", TaskSync.fcmToken), next());
    }

    @Test
    public void aLinkLackingAPartOrFromElsewhereOpensNoInvite() {
        // The first link has no listId, and the second points to a host other than the share host.
        for (String link : new String[] {"https://share.example/todo.html?token=t&listName=Trip",
                "https://elsewhere.example/todo.html?token=t&listName=Trip&listId=L1"}) {
            TodoMainActivity a = Screens.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();
            assertFalse(link, Screens.texts(a).contains("Accept"));
        }
    }

    @Test
    public void anInviteLinkOpensOneListsScreenAlsoAfterARotation() {
        String link = "https://share.example/todo.html?token=" + OTHER + "&listName=Trip&listId=L1";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Bundle state = new Bundle();
        // The saved state comes from an activity already opened with the link. Rebuilt with the
        // same intent and that state, the activity must still end up with exactly one
        // ListsFragment.
        Screens.launch(intent).pause().stop().saveInstanceState(state).destroy();
        TodoMainActivity a = Robolectric.buildActivity(TodoMainActivity.class, intent).setup(state).get();
        Screens.settle();
        int shown = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ListsFragment) shown++;
        assertEquals(1, shown);
    }

    @Test
    public void theSenderThreadEndsWithItsActivity() {
        int before = senderThreads();
        ActivityController<TodoMainActivity> c = Screens.launch();
        assertEquals(before + 1, senderThreads());
        c.destroy();
        // The thread may outlive destroy() briefly, so settling repeats up to 40 times until the
        // count drops back.
        for (int i = 0; i < 40 && senderThreads() > before; i++) Screens.settle();
        assertEquals(before, senderThreads());
    }

    private static int senderThreads() {
        int n = 0;
        // Counts live threads with this name across the whole JVM, which is why the test compares
        // against the count before launch.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("ListUpdateSender") && t.isAlive()) n++;
        return n;
    }

    @Test
    public void changesAreSentWithinTenSecondsAndReceivedOnesReplaceTheCopy() throws Exception {
        TodoMainActivity a = start();
        TasksList list = accepted(a);
        addTasks(a, list.uid, 2);
        // Added tasks first mark the list as changed; only after the clock moves 10 seconds does
        // the change go out as an update.
        waitFor(() -> TodoMainActivity.changedListUids.contains(list.uid));
        Screens.advance(10_000);
        Map<String, String> update = next();
        assertEquals("true", update.get("update"));
        Task[] tasks = GSON.fromJson(update.get("tasks"), Task[].class);
        assertEquals(2, tasks.length);

        // The other device renames one task and deletes the other.
        tasks[0].name = "Milk";
        // Only the renamed task comes back. The received update replaces the local copy of the
        // list's tasks, so the other task disappears and the names read "[Milk]".
        post(batch(list.uid, "true", GSON.toJson(new Task[] {tasks[0]}), 0, 1));
        waitFor(() -> names(a, list.uid).equals("[Milk]"));
        assertEquals("[Milk]", names(a, list.uid));
    }

    @Test
    public void stoppingOnEitherSideClearsTheCollaborators() throws Exception {
        TodoMainActivity a = start();
        TasksList list = accepted(a);
        post(message("stopCollaborate", "listId", list.uid, "sourceToken", OTHER));
        waitFor(() -> !list(a, "My tasks").isCollaborated());
        assertFalse(list(a, "My tasks").isCollaborated());

        // The list is shared again, and this time the stop starts from this device's own
        // collaborate menu.
        accepted(a);
        Screens.tap(a, "My tasks");
        Screens.tap(a, "(Collaborate)");
        Screens.tap(a, "Stop collaboration");
        assertEquals(message("stopCollaborate", "listId", list.uid, "sourceToken", TaskSync.fcmToken), next());
        waitFor(() -> !list(a, "My tasks").isCollaborated());
        assertFalse(list(a, "My tasks").isCollaborated());
    }

    @Test
    public void deletingACollaboratedListStopsItOnTheOtherSide() throws Exception {
        TodoMainActivity a = start();
        TasksList list = accepted(a);
        // Open the menu, enter delete mode, select the list, finish the selection, then confirm in
        // the dialog.
        for (String text : new String[] {"⋮", "Delete lists", "My tasks", "Done", "Delete list"}) Screens.tap(a, text);
        // The deletion waits in deletedLists and is sent to OTHER only once the clock moves 10
        // seconds.
        waitFor(() -> !TodoMainActivity.deletedLists.isEmpty());
        Screens.advance(10_000);
        assertEquals(message("stopCollaborate", "listId", list.uid, "sourceToken", TaskSync.fcmToken), next());
    }

    // --- the device and its data

    private TodoMainActivity start() {
        // Launches the activity, leaves the first screen with Skip, and waits for the sync token
        // that most messages carry.
        TodoMainActivity a = Screens.launch().get();
        Screens.tap(a, "Skip");
        waitFor(() -> TaskSync.fcmToken != null);
        return a;
    }

    private static TaskRepository repository(TodoMainActivity a) {
        // The provider is keyed to the activity, so this is the view model instance the activity
        // itself uses.
        return new ViewModelProvider(a).get(TasksViewModel.class).repository;
    }

    private static <T> T call(Callable<T> c) {
        try {
            // Runs on the database executor and blocks for the result. Any failure, including one
            // thrown inside the callable, becomes an AssertionError, so the lambdas need no
            // checked exceptions.
            return TodoDatabase.executor.submit(c).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static TasksList list(TodoMainActivity a, String name) {
        return call(() -> {
            // Returns the first list with exactly that name, or null while none exists, which is
            // what waitForList polls on.
            for (TasksList l : ((DaoHolder) repository(a).store).getAllLists()) if (l.name.equals(name)) return l;
            return null;
        });
    }

    private static String names(TodoMainActivity a, String listId) {
        return call(() -> {
            List<String> names = new ArrayList<>();
            for (Task t : repository(a).getTasksByListId(listId)) names.add(t.name);
            // Sorted, so the string does not depend on storage order, for example "[Bread 0, Bread
            // 1, Bread 2]".
            java.util.Collections.sort(names);
            return names.toString();
        });
    }

    private static TasksList waitForList(TodoMainActivity a, String name) {
        waitFor(() -> list(a, name) != null);
        return list(a, name);
    }

    private static void addTasks(TodoMainActivity a, String listId, int n) {
        call(() -> {
            // Each AddTaskRunnable runs synchronously inside the executor call, so all n tasks are
            // stored when addTasks returns.
            for (int i = 0; i < n; i++) new AddTaskRunnable(repository(a), true, new Task(listId, "Task " + i + " of the week's shopping"), true).run();
            return null;
        });
    }

    private static void waitFor(BooleanSupplier done) {
        // Makes up to 40 settle steps and stops as soon as the condition holds. It never fails by
        // itself, so each caller follows it with its own assertion.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) Screens.settle();
    }

    // --- the other device, through the relay

    private static Map<String, String> message(String type, String... pairs) {
        Map<String, String> m = new HashMap<>();
        m.put("type", type);
        // Arguments alternate key and value; an odd count fails with an index error at the last
        // key.
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, String> batch(String listId, String update, String tasks, int index, int count) {
        // The list is named "Shared", with OTHER as collaboratorA and this device as
        // collaboratorB. The batch id is "B" plus the count plus the update flag, so three parts
        // of a first send share "B3false".
        return message("sendList", "tasksList", GSON.toJson(new TasksList(listId, "Shared", 0, OTHER, TaskSync.fcmToken)),
                "tasks", tasks, "update", update, "batches id", "B" + count + update, "batches index", "" + index,
                "batches count", "" + count, "sourceToken", OTHER);
    }

    private void post(Map<String, String> data) throws Exception {
        // The body is {"data": {"token": ..., "data": ...}}, addressed to this device's token and
        // sent as OTHER through the Firebase-Instance-ID-Token header.
        Map<String, Object> call = new HashMap<>();
        call.put("token", TaskSync.fcmToken);
        call.put("data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(address + "/us-central1/sendMessage").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Firebase-Instance-ID-Token", OTHER);
        try (OutputStream out = c.getOutputStream()) {
            out.write(GSON.toJson(java.util.Collections.singletonMap("data", call)).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code completes the request, and any answer but 200 fails the test
        // here.
        assertEquals(200, c.getResponseCode());
    }

    private List<Map<String, String>> fetch() {
        try {
            URL url = new URL(address + "/messages?token=" + OTHER);
            try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(in, new TypeToken<List<Map<String, String>>>() { }.getType());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The other device accepted the invitation to "My tasks": the list goes out to it (answered here). */
    private TasksList accepted(TodoMainActivity a) throws Exception {
        // OTHER accepts the invitation to "My tasks". next() takes the first message of this
        // device's answer, so later calls see only newer messages.
        TasksList list = list(a, "My tasks");
        post(message("collaborationResponse", "listId", list.uid, "sourceToken", OTHER));
        next();
        return list;
    }

    /** The next message this device sent to the other one. */
    private Map<String, String> next() {
        // addAll returns true only when the fetch brought messages, which ends the wait; an empty
        // fetch keeps the loop settling.
        waitFor(() -> !inbox.isEmpty() || inbox.addAll(fetch()));
        assertFalse("nothing was sent", inbox.isEmpty());
        return inbox.remove(0);
    }
}
