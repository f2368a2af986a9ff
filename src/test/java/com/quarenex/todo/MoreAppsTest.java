/*
 * Each test first clears start state with StartSupport.reset and serves the catalogue from a local
 * HttpServer made by serveCatalogue, which counts requests in the shared one-element array. After
 * each test the server is stopped and the "apps.catalog.address" system property is set back to
 * the value read when the test object was made. One test opens the more-apps screen from the
 * options and checks its rows and store links. The other checks that a recently written catalogue
 * file is kept without a request, while one two days old is downloaded again.
 */
package com.quarenex.todo;

import static com.quarenex.todo.StartSupport.options;
import static com.quarenex.todo.StartSupport.serveCatalogue;
import static com.quarenex.todo.StartSupport.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The apps catalogue downloaded at start, and the more-apps screen it feeds. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * Read when the test object is made, before the Before method runs, so stop can put it back
     * afterwards.
     */
    private final String address = System.getProperty("apps.catalog.address");
    /**
     * A one-element array so the server's handler can count requests into it.
     */
    private final int[] requests = {0};
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        StartSupport.reset();
        server = serveCatalogue(requests);
    }

    @After
    public void stop() {
        server.stop(0);
        System.setProperty("apps.catalog.address", address);
    }

    @Test
    public void moreAppsListsTheOtherAppsOfTheCatalogueAndOpensTheirStorePages() {
        TodoMainActivity activity = options();
        assertTrue(Screens.tap(activity, "More apps"));
        assertEquals(Arrays.asList("(Back)", "Our other apps", "Notes", "Open", "Quick notes on every device",
                "Timer", "Open", "Timers and a stopwatch"), Screens.texts(activity));
        RecyclerView carousel = activity.findViewById(R.id.apps_carousel);
        // The carousel holds the two apps of the served catalogue, Notes and Timer.
        assertEquals(2, carousel.getAdapter().getItemCount());

        Screens.tap(activity, "Notes");
        // Tapping an app opens its store page, with a referrer that names this app.
        assertEquals("https://play.google.com/store/apps/details?id=com.quarenex.notes&referrer=utm_source%3Dtodo"
                + "%26utm_medium%3Dtodo%26utm_campaign%3Dfrom_todo", started().getDataString());
        RecyclerView list = activity.findViewById(R.id.more_apps_list);
        // The developer link is the last row; scrolling to it lays it out, so find can reach it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle();
        Screens.tap(activity, "All apps by the developer");
        assertTrue(started().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
    }

    @Test
    public void aFreshCatalogueIsKeptAndAStaleOneDownloadedAgain() throws Exception {
        File catalogue = new File(RuntimeEnvironment.getApplication().getFilesDir(), "be-apps.json");
        // A catalogue file that has just been written counts as fresh, so this launch makes no
        // request.
        Files.write(catalogue.toPath(), "[]".getBytes());
        Screens.launch().get().finish();
        assertEquals(0, requests[0]);

        // Set two days back, the file is stale, so the next launch downloads once and overwrites
        // it with the served catalogue's bytes.
        catalogue.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        Screens.launch();
        assertEquals(1, requests[0]);
        assertArrayEquals(Files.readAllBytes(Paths.get(StartSupport.CATALOGUE)), Files.readAllBytes(catalogue.toPath()));
    }
}
