/*
 * Drives the app's start flow under Robolectric: each test launches the main activity through
 * Screens, reads the visible texts and checks which screen was reached and which analytics events
 * StartSupport collected. Preferences, notification settings or a planted device credential are
 * set before launch to pick the path the start takes. Sign-in tests tap the Google button and let
 * queued work settle before reading the welcome view model.
 */
package com.quarenex.todo;

import static com.quarenex.todo.StartSupport.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.credentials.Credential;
import androidx.credentials.CustomCredential;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.lifecycle.ViewModelProvider;

import app.selection.WelcomeAnimationFragment;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.quarenex.bebase.fragments.WelcomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import main.WelcomeViewModel;

/** The start flow: the welcome screen, leaving it, later starts and Google sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {
    private static final String LISTS = "My lists";

    /**
     * Runs both before and after each test, so events or a credential left by another test class
     * in the same process cannot leak into or out of this one.
     */
    @Before
    @After
    public void reset() {
        StartSupport.reset();
    }

    /** The drawable the slideshow last put into its switcher. */
    private static int slide(TodoMainActivity activity) {
        ViewGroup switcher = activity.findViewById(R.id.image_switcher);
        // Stays 0 when no child holds a drawable; when both children do, the later child's
        // resource id wins, so the result follows the switcher's child order.
        int shown = 0;
        for (int i = 0; i < switcher.getChildCount(); i++) {
            Drawable image = ((ImageView) switcher.getChildAt(i)).getDrawable();
            if (image != null) shown = shadowOf(image).getCreatedFromResId();
        }
        return shown;
    }

    @Test
    public void firstStartShowsTheSlideshowAndSkipOpensTheLists() {
        TodoMainActivity activity = Screens.launch().get();
        assertTrue(Screens.texts(activity).contains("To-do"));
        WelcomeAnimationFragment welcome = (WelcomeAnimationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The logo is taken as the last child of the splash layout, so a view added after it would
        // break this cast or the drawable check.
        ImageView logo = (ImageView) welcome.splashLayout.getChildAt(welcome.splashLayout.getChildCount() - 1);
        assertTrue(logo.isShown());
        assertEquals(R.drawable.welcome_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // Two seconds of looper time start the animator set, which the non-zero horizontal offset
        // of the logo confirms.
        Screens.advance(2000);
        assertTrue(welcome.animatorSet.isRunning());
        assertTrue(logo.getTranslationX() != 0);

        Screens.tap(activity, "Skip");
        assertTrue(Screens.texts(activity).contains(LISTS));
        assertTrue(events().contains("WELCOME_SKIP"));
    }

    /** No screen of the app shows the base library's own slideshow any more: it is hosted here by itself. */
    @Test
    public void theBaseWelcomeShowsItsSlidesFullSizeInTurn() {
        TodoMainActivity activity = Screens.launch().get();
        // commitNow puts the base fragment in place at once, so its views can be looked up on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new WelcomeFragment()).commitNow();
        ImageSwitcher slideshow = activity.findViewById(R.id.image_switcher);
        assertEquals(2, slideshow.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView image = (ImageView) slideshow.getChildAt(i);
            assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().height);
        }
        assertEquals(R.drawable.welcome_slide_1, slide(activity));
        Screens.advance(2000);
        assertEquals(R.drawable.welcome_slide_2, slide(activity));
    }

    @Test
    public void aSignedInUserContinuesToTheLists() {
        // Writing isSignedIn into these preferences before launch makes the welcome screen offer
        // Continue instead of the Google button.
        RuntimeEnvironment.getApplication().getSharedPreferences("CredentialProvider", Context.MODE_PRIVATE)
                .edit().putBoolean("isSignedIn", true).apply();
        TodoMainActivity activity = Screens.launch().get();
        assertFalse(Screens.texts(activity).contains("Sign in with Google"));

        assertTrue(Screens.tap(activity, "Continue"));
        assertTrue(Screens.texts(activity).contains(LISTS));
    }

    @Test
    public void aLaterStartOpensTheListsDirectly() {
        // Finishing the first launch keeps what it stored, so the second launch is a later start
        // and skips the welcome screen.
        Screens.launch().get().finish();
        assertTrue(Screens.texts(Screens.launch().get()).contains(LISTS));
    }

    @Test
    public void aLaterStartShowsTheWelcomeAgainUntilNotificationsAreAllowed() {
        Context app = RuntimeEnvironment.getApplication();
        // With notifications disabled, the later start still stops at the welcome screen, which
        // the Skip button proves.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Screens.launch().get().finish();
        assertTrue(Screens.texts(Screens.launch().get()).contains("Skip"));
    }

    private static TodoMainActivity signIn() {
        TodoMainActivity activity = Screens.launch().get();
        Screens.tap(activity, "Sign in with Google");
        // Settling lets the credential request finish and the screen change before the caller
        // inspects it.
        Screens.settle();
        return activity;
    }

    private static boolean signedIn(TodoMainActivity activity) {
        // A null value counts as not signed in, because only Boolean.TRUE passes.
        return Boolean.TRUE.equals(new ViewModelProvider(activity).get(WelcomeViewModel.class).signedIn.getValue());
    }

    @Test
    public void signInWithTheDevicesGoogleAccountSignsIn() {
        // The provider keeps this credential in memory across tests, which is why reset clears it.
        CredentialProviderPlayServicesImpl.setDeviceCredential(new GoogleIdTokenCredential("id-token"));
        TodoMainActivity activity = signIn();
        assertTrue(signedIn(activity));
        assertTrue(events().contains("WELCOME_GOOGLE_SIGN_IN_SUCCESS"));
        assertTrue(Screens.texts(activity).contains(LISTS));
    }

    @Test
    public void signInWithoutAnAccountOrWithoutATokenFailsAndLeaves() {
        // With no device credential, sign-in fails but the screen still moves on to the lists.
        TodoMainActivity activity = signIn();
        assertFalse(signedIn(activity));
        assertTrue(events().contains("WELCOME_GOOGLE_SIGN_IN_FAIL"));
        assertTrue(Screens.texts(activity).contains(LISTS));

        activity.finish();
        // Clearing events proves the next failure event comes from the second attempt.
        events().clear();
        // A credential of the Google ID token type with an empty Bundle carries no token, and must
        // fail as well.
        Credential noToken = new CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, new Bundle());
        CredentialProviderPlayServicesImpl.setDeviceCredential(noToken);
        activity.getPreferences(Context.MODE_PRIVATE).edit().clear().apply(); // a first start again
        activity = signIn();
        assertFalse(signedIn(activity));
        assertTrue(events().contains("WELCOME_GOOGLE_SIGN_IN_FAIL"));
    }
}
