package com.quarenex.todo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshInstallOpensOnTheWelcomeScreen() {
        TodoMainActivity activity = Screens.launch().get();

        assertEquals(Arrays.asList(
                "To-do",
                "Keep your lists and tasks in one place, and share a list with a friend.",
                "Sign in with Google",
                "Skip",
                "By continuing you accept the terms of use and the privacy policy."),
                Screens.texts(activity));
    }
}
