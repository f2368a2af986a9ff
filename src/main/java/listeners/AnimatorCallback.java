package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import app.selection.WelcomeAnimationFragment;

/**
 * Continues the animated welcome screen when an animation ends. Kind 2: once the logo has faded
 * back in, its slide starts again while the screen is still shown.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final WelcomeAnimationFragment fragment;
    public final int kind;
    public final ImageView logo;

    public AnimatorCallback(WelcomeAnimationFragment fragment, int kind, ImageView logo) {
        this.fragment = fragment;
        this.kind = kind;
        this.logo = logo;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.isAdded()) {
            fragment.animateLogo(logo);
        }
    }
}
