package com.quarenex.todo;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (not a test: surefire's default run skips it by its name). It launches the launcher
 * activity from the manifest and prints what the screen shows, visible texts top to bottom:
 *   mvn -q test -Dtest=StartApp                         a fresh install
 *   mvn -q test -Dtest=StartApp -Dlink=https://...      opened with a VIEW link
 *   mvn -q test -Dtest=StartApp -Dtap="Skip;New list"   then taps these texts one after the other
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        String link = System.getProperty("link", "");
        TodoMainActivity activity = (link.isEmpty()
                ? Screens.launch()
                : Screens.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)))).get();
        print(activity);
        for (String text : System.getProperty("tap", "").split(";")) {
            if (text.isEmpty()) continue;
            boolean shown = Screens.tap(activity, text);
            System.out.println("> tap \"" + text + "\"" + (shown ? "" : ": not on the screen"));
            if (!shown) break;
            print(activity);
        }
    }

    private static void print(TodoMainActivity activity) {
        System.out.println("---- screen ----");
        for (String text : Screens.texts(activity)) System.out.println(text);
    }
}
