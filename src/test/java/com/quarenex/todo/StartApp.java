package com.quarenex.todo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (not a test: surefire's default run skips it by its name). It launches the launcher
 * activity from the manifest and prints what the screen shows, visible texts top to bottom:
 *   mvn -q test -Dtest=StartApp                        (a fresh install)
 *   mvn -q test -Dtest=StartApp -Dlink=https://...     (opened with a VIEW link)
 *   mvn -q test -Dtest=StartApp -Dtap="Skip;New list"  (taps these texts one after the other, printing each screen)
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<TodoMainActivity> controller = Robolectric.buildActivity(TodoMainActivity.class, intent).setup();
        settle();
        View root = controller.get().getWindow().getDecorView();
        print(root);
        for (String text : System.getProperty("tap", "").split(";")) {
            if (text.isEmpty()) continue;
            View view = find(root, text);
            System.out.println("> tap \"" + text + "\"" + (view == null ? ": not on the screen" : ""));
            if (view == null) break;
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            settle();
            print(root);
        }
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Prints the visible texts of the window, top to bottom, left to right. */
    public static void print(View root) {
        List<Object[]> texts = new ArrayList<>();
        collect(root, texts);
        texts.sort((a, b) -> (int) a[0] != (int) b[0] ? Integer.compare((int) a[0], (int) b[0]) : Integer.compare((int) a[1], (int) b[1]));
        System.out.println("---- screen ----");
        for (Object[] t : texts) System.out.println(t[2]);
    }

    private static void collect(View view, List<Object[]> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                out.add(new Object[] {at[1], at[0], text.toString().trim()});
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
