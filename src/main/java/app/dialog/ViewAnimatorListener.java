package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Resets a view when an animation of it ends. Kind 4: the welcome logo, faded out at the end of
 * its slide, moves back to its start.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;

    public ViewAnimatorListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setTranslationX(0f);
    }
}
