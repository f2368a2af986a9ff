package com.quarenex.todo;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.sharing.TaskSync;
import billing.proxy.BillingProxy;

import com.quarenex.todo.room.TodoDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user does: start it, read what the screen shows, tap a text. Used by the start and the tests. */
public final class Screens {
    private Screens() {
    }

    /**
     * Starts the launcher activity (or, with a link, the VIEW intent) and lets it settle. Static state outlives a
     * test in one JVM, so it is cleared first as a new process would have it: the view model factory (it keeps
     * the first test's application, so its database and preferences), the database, the sync token and sets,
     * the billing proxy. The framework clock is set to now, so that "today" is today. Frames come only as the
     * clock moves (see settle): else each frame moves it on at once, and an animation that starts itself again
     * (the welcome logo's) keeps the main looper busy for ever.
     */
    public static ActivityController<TodoMainActivity> launch(Intent intent) {
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TodoDatabase.instance = null;
        TodoMainActivity.changedListUids.clear();
        TodoMainActivity.deletedLists.clear();
        TaskSync.fcmToken = null;
        TaskSync.tokenFetched = false;
        BillingProxy.instance = null;
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ShadowChoreographer.setPaused(true);
        ActivityController<TodoMainActivity> controller = Robolectric.buildActivity(TodoMainActivity.class, intent).setup();
        settle();
        return controller;
    }

    public static ActivityController<TodoMainActivity> launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Runs the main looper until the background threads (database, network) have had time to answer. Frames come
     * only as the clock moves: it moves a frame at a time while one is due (a layout, an animation), for 60 frames
     * at most, as the welcome logo's slide starts itself again for ever.
     */
    public static void settle() {
        int frames = 60;
        for (int i = 0; i < 20; i++) {
            frames = idle(frames);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle(frames);
    }

    /** Runs the main looper, then the frames that come due, up to the given number; returns how many are left. */
    private static int idle(int frames) {
        ShadowLooper.idleMainLooper();
        for (; frames > 0 && ShadowChoreographer.getNextVsyncTime() > SystemClock.uptimeMillis(); frames--) {
            ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
        }
        return frames;
    }

    /** Moves the main looper's clock on, running what was posted for that time, then settles. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /** The window a user sees on top: the latest showing popup, else dialog, else the activity. */
    public static View top(android.app.Activity activity) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView().getRootView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    /** The visible texts of a window, top to bottom, left to right; views covered by an opaque later sibling are left out. */
    public static List<String> texts(View root) {
        List<Object[]> found = new ArrayList<>();
        collect(root, found);
        found.sort((a, b) -> (int) a[0] != (int) b[0] ? Integer.compare((int) a[0], (int) b[0]) : Integer.compare((int) a[1], (int) b[1]));
        List<String> texts = new ArrayList<>();
        for (Object[] t : found) texts.add((String) t[2]);
        return texts;
    }

    public static List<String> texts(android.app.Activity activity) {
        return texts(top(activity));
    }

    private static void collect(View view, List<Object[]> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ((text == null || text.length() == 0) && view instanceof android.widget.EditText) {
                text = "[" + ((TextView) view).getHint() + "]";
            }
            mark(view, text, out);
        } else if (view.isClickable() && view.getContentDescription() != null) {
            mark(view, "(" + view.getContentDescription() + ")", out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                collect(child, out);
                if (covers(child, group)) break;
            }
        }
    }

    /** A visible child of the group's size that is opaque, itself or through a child that covers it. */
    private static boolean covers(View child, ViewGroup group) {
        if (child.getVisibility() != View.VISIBLE || child.getWidth() != group.getWidth() || child.getHeight() != group.getHeight()) {
            return false;
        }
        if (child.getBackground() != null) return true;
        if (child instanceof ViewGroup) {
            ViewGroup inner = (ViewGroup) child;
            for (int i = 0; i < inner.getChildCount(); i++) {
                if (covers(inner.getChildAt(i), inner)) return true;
            }
        }
        return false;
    }

    private static void mark(View view, CharSequence text, List<Object[]> out) {
        if (text != null && text.toString().trim().length() > 0) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            out.add(new Object[] {at[1], at[0], text.toString().trim()});
        }
    }

    /** The visible view showing exactly this text (or "(description)"), or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) return view;
        if (view.isClickable() && text.equals("(" + view.getContentDescription() + ")")) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text on the top window (or the nearest clickable view around it) and settles; false when it isn't shown or is disabled. */
    public static boolean tap(android.app.Activity activity, String text) {
        View view = find(top(activity), text);
        if (view == null) return false;
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (!view.isEnabled()) return false;
        view.performClick();
        settle();
        return true;
    }
}
