/*
 * Each test clears start state with StartSupport.reset, reaches the options screen through
 * StartSupport.options, taps rows by their shown text and reads the intent each tap starts through
 * StartSupport.started. The credits test builds its expected rows from the link_names and
 * link_values string arrays, so it follows those resources. The last test rebuilds the device line
 * carried by the contact mail, then has Robolectric check that started activities exist, so the
 * mail intent finds none and the app shows its error toast.
 */
package com.quarenex.todo;

import static com.quarenex.todo.StartSupport.options;
import static com.quarenex.todo.StartSupport.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The options screen of a user who has not paid, and the credits screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class OptionsScreenTest {

    @Before
    public void reset() {
        StartSupport.reset();
    }

    @Test
    public void eachOptionsRowDoesItsJob() {
        TodoMainActivity activity = options();
        // These are the rows of a user who has not paid; the version row comes last.
        assertEquals(Arrays.asList("(Back)", "Contact us", "Privacy policy", "Terms of use", "Credits",
                "Delete my account and data", "To-do version 1.0"), Screens.texts(activity));

        Screens.tap(activity, "Contact us");
        Intent mail = started();
        // The contact row starts a mailto intent carrying the support address and the feedback
        // subject.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("To-do feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Screens.tap(activity, "Privacy policy");
        assertEquals("https://app.example/privacy-policy.html", started().getDataString());
        Screens.tap(activity, "Terms of use");
        assertEquals("https://app.example/terms-of-use.html", started().getDataString());

        // Tapping the version row leaves the options for the lists screen; opening the options
        // again with "☰" and leaving with "(Back)" returns there too.
        Screens.tap(activity, "To-do version 1.0");
        assertTrue(Screens.texts(activity).contains("My lists"));
        Screens.tap(activity, "☰");
        Screens.tap(activity, "(Back)");
        assertTrue(Screens.texts(activity).contains("My lists"));
    }

    @Test
    public void creditsShowOneRowPerLinkThatOpensIt() {
        TodoMainActivity activity = options();
        Screens.tap(activity, "Credits");
        String[] names = activity.getResources().getStringArray(R.array.link_names);
        String[] urls = activity.getResources().getStringArray(R.array.link_values);
        List<String> rows = new ArrayList<>(Arrays.asList(names));
        // The credits screen shows the back button first and then one row per name, in the array's
        // order.
        rows.add(0, "(Back)");
        assertEquals(rows, Screens.texts(activity));

        // The last row's URL is matched by index in link_values, so the two arrays must keep the
        // same length and order.
        Screens.tap(activity, names[names.length - 1]);
        assertEquals(urls[urls.length - 1], started().getDataString());
        Screens.tap(activity, "(Back)");
        assertTrue(Screens.texts(activity).contains("Credits"));
    }

    @Test
    public void theContactMailCarriesTheDeviceLineAndWithoutAMailAppAToastTells() throws Exception {
        TodoMainActivity activity = options();
        Screens.tap(activity, "Contact us");
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // The expected text is the first locale, the device model, the Android release and the
        // app's version name, space-separated in square brackets.
        String device = "[" + activity.getResources().getConfiguration().getLocales().get(0) + " " + Build.MODEL
                + " " + Build.VERSION.RELEASE + " " + version + "]";
        assertEquals(device, started().getStringExtra(Intent.EXTRA_TEXT));

        // With activity checks on, starting an intent that no activity resolves fails, and the app
        // answers with the error_message toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        Screens.tap(activity, "Contact us");
        assertEquals(activity.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }
}
