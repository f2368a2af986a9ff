package actions;

import com.quarenex.bebase.fragments.WelcomeFragment;

/**
 * A step posted to run later. Kind 15 is the welcome slideshow: it shows the next image and comes
 * back after two seconds, from the last image to the first.
 */
public final class ScheduledAction implements Runnable {
    public final int kind;
    public final WelcomeFragment fragment;

    public ScheduledAction(int kind, WelcomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding == null || fragment.images == null || fragment.images.length() == 0) {
            return;
        }
        fragment.slideIndex = (fragment.slideIndex + 1) % fragment.images.length();
        fragment.binding.imageSwitcher.setImageResource(fragment.images.getResourceId(fragment.slideIndex, 0));
        fragment.binding.imageSwitcher.postDelayed(this, 2000);
    }
}
