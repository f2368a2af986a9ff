package databinding;

import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout fragment_welcome that the welcome screen uses.
 */
public final class FragmentWelcomeBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageSwitcher imageSwitcher;
    public final AppCompatButton continueButton;
    /** The Google sign-in card. */
    public final CardView signInCard;
    /** The skip link shown beside the sign-in card. */
    public final TextView skipText;

    public FragmentWelcomeBinding(ConstraintLayout root, TextView titleView, ImageSwitcher imageSwitcher,
            AppCompatButton continueButton, CardView signInCard, TextView skipText) {
        this.root = root;
        this.titleView = titleView;
        this.imageSwitcher = imageSwitcher;
        this.continueButton = continueButton;
        this.signInCard = signInCard;
        this.skipText = skipText;
    }
}
