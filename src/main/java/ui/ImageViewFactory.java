/*
 * Supplies the views for a ViewSwitcher: each makeView call builds a new ImageView from the
 * welcome fragment's context that fills its parent and center-crops its image. It uses FrameLayout
 * parameters because ViewSwitcher is itself a FrameLayout.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.quarenex.bebase.fragments.WelcomeFragment;

public final class ImageViewFactory implements ViewSwitcher.ViewFactory {
    public final WelcomeFragment fragment;

    public ImageViewFactory(WelcomeFragment welcomeFragment) {
        fragment = welcomeFragment;
    }

    @Override
    public final View makeView() {
        ImageView view = new ImageView(fragment.requireContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        return view;
    }
}
