/*
 * Starts the main activity through Screens.launch, drives it through pause, stop and destroy, and
 * reads back every message logged under the tag BaseMainFragment. It expects the welcome fragment
 * to report attach, start, stop, destroy and detach in that order.
 */
package ui;

import static org.junit.Assert.assertEquals;

import com.quarenex.todo.Screens;
import com.quarenex.todo.TodoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentLifecycleLoggerTest {
    @Test
    public void appLogsTheWelcomeFragmentsLifecycle() {
        ActivityController<TodoMainActivity> app = Screens.launch();
        app.pause().stop().destroy();
        List<String> steps = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaseMainFragment")) {
            steps.add(item.msg);
        }
        // The list is compared whole, so any extra event, such as a resume, or any change of order
        // fails the test.
        assertEquals(Arrays.asList("WelcomeAnimationFragment: ATTACH", "WelcomeAnimationFragment: START",
                "WelcomeAnimationFragment: STOP", "WelcomeAnimationFragment: DESTROY", "WelcomeAnimationFragment: DETACH"),
                steps);
    }
}
