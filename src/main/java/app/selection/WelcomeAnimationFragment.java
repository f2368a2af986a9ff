package app.selection;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.ViewAnimatorListener;
import app.dispatch.DispatchTask;

import com.quarenex.bebase.fragments.WelcomeFragment;

import java.util.concurrent.TimeUnit;

import listeners.AnimatorCallback;

/**
 * The animated {@link WelcomeFragment}.
 */
public class WelcomeAnimationFragment extends WelcomeFragment {

	public ConstraintLayout splashLayout;
	public AnimatorSet animatorSet;

	@Override
	public final void startImageSlideshow() {
		splashLayout.setBackgroundResource(2131230856);
		final ImageView imageView = new ImageView(requireContext());
		imageView.setAdjustViewBounds(true);
		final ConstraintLayout.LayoutParams constraints = new ConstraintLayout.LayoutParams(
				0, 0);
		constraints.leftToLeft = 0;
		constraints.topToTop = 0;
		constraints.bottomToTop = ((TextView) binding.titleView).getId();
		// In ConstraintLayout ratio form, "W,720:465" sizes the width from the height; for
		// example, 465 px high gives 720 px wide.
		constraints.dimensionRatio = "W,720:465";
		splashLayout.addView(imageView, constraints);
		imageView.setImageResource(2131231040);
		// Runs after two seconds (2000 ms), posted through the image view.
		imageView.postDelayed(new DispatchTask(this, 15, imageView),
				TimeUnit.SECONDS.toMillis(2));
	}

	@Override
	public final void applyTitleGradient() {}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// animatorSet stays null until animateLogo has run. end() jumps the animations to their
		// final values before cancel().
		if (animatorSet != null) {
			animatorSet.end();
			animatorSet.cancel();
		}
	}

	public final void animateLogo(final ImageView logo) {
		// A new set replaces any earlier one, so onDestroyView only ends the latest. The slide moves left by
		// the width the logo exceeds the layout; for example, a 1500 px logo in a 1080 px layout
		// moves to -420.
		animatorSet = new AnimatorSet();
		// Slide the logo across the layout, then fade it out and back in
		final ObjectAnimator translationAnimator = ObjectAnimator.ofObject(logo, "translationX",
				new FloatEvaluator(),
				-((float) logo.getWidth() - splashLayout.getWidth()))
				.setDuration(TimeUnit.SECONDS.toMillis(10));
		final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofObject(logo, "alpha",
				new FloatEvaluator(), 0f).setDuration(TimeUnit.SECONDS.toMillis(1));
		fadeOutAnimator.addListener(new ViewAnimatorListener(4, logo));
		final ObjectAnimator fadeInAnimator = ObjectAnimator.ofObject(logo, "alpha",
				new FloatEvaluator(), 1f).setDuration(TimeUnit.SECONDS.toMillis(1));
		fadeInAnimator.addListener(new AnimatorCallback(this, 2, logo));
		// Played one after another: 10 s slide, 1 s fade out, 1 s fade in, 12 s in all.
		animatorSet.playSequentially(translationAnimator, fadeOutAnimator, fadeInAnimator);
		animatorSet.start();
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		// Assigned before the superclass call, so splashLayout is already set for anything that
		// call triggers.
		this.splashLayout = (ConstraintLayout) view;
		super.onViewCreated(view, savedInstanceState);
	}
}
