package com.quarenex.todo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app's start (not a test: surefire's default run skips it by its name). It launches the launcher
 * activity from the manifest and prints what the screen shows, visible texts top to bottom:
 *   mvn -q test -Dtest=StartApp                         a fresh install
 *   mvn -q test -Dtest=StartApp -Dlink=https://...      opened with a VIEW link
 *   mvn -q test -Dtest=StartApp -Dtap="Skip;New list"   then taps these texts one after the other;
 *                                                        "type Milk" types into the focused field,
 *                                                        "back" presses back, "wait 30" keeps the app running
 * What a tap shares (a list's text, an invitation link) is printed as "> shared: ...".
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
            if (text.matches("wait \\d+")) {
                // Keeps the app running, its clock advancing, so that it receives and sends sync messages.
                long end = System.currentTimeMillis() + 1000 * Long.parseLong(text.substring(5));
                while (System.currentTimeMillis() < end) Screens.advance(500);
                System.out.println("> " + text + " s");
            } else if (text.startsWith("type ")) {
                View field = Screens.top(activity).findFocus();
                System.out.println("> " + text + (field instanceof EditText ? "" : ": no field has the focus"));
                if (!(field instanceof EditText)) break;
                ((EditText) field).setText(text.substring(5));
                Screens.settle();
            } else if (text.equals("back")) {
                System.out.println("> back");
                activity.getOnBackPressedDispatcher().onBackPressed();
                Screens.settle();
            } else {
                boolean shown = Screens.tap(activity, text);
                System.out.println("> tap \"" + text + "\"" + (shown ? "" : ": not on the screen"));
                if (!shown) break;
            }
            print(activity);
        }
    }

    private static void print(TodoMainActivity activity) {
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            Intent sent = i.getParcelableExtra(Intent.EXTRA_INTENT);
            if (Intent.ACTION_CHOOSER.equals(i.getAction()) && sent != null) {
                System.out.println("> shared: " + sent.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
        System.out.println("---- screen ----");
        for (String text : Screens.texts(activity)) System.out.println(text);
    }
}
