/*
 * Handles clicks on the options screen, with type choosing an action of its OptionsFragment: back,
 * close, account deletion, contact, legal pages, credits or more apps. The contact, legal-page and
 * credits actions log an analytics event first, so the click is recorded even if the action then
 * fails.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;

import app.account.AppUtils;

import com.quarenex.bebase.fragments.OptionsFragment;

/**
 * Verarbeitet Klicks in den Optionen, u. a. Kontakt, Datenschutz, Nutzungsbedingungen
 * und Credits.
 *
 */
public final class OptionsClickListener implements View.OnClickListener {
    /**
     * type selects the action: 0 back, 1 close, 2 delete account, 3 contact, 4 privacy policy, 5
     * terms, 6 credits, 7 more apps. Other values close.
     */
    public final int type;
    public final OptionsFragment fragment;

    public OptionsClickListener(OptionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Going through the OnBackPressedDispatcher lets any enabled back callbacks handle
                // the press before the activity's default back behavior.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                // Type 1 and any value outside 0 to 7 both just close the fragment.
                fragment.close();
                break;
            case 2:
                // Account deletion is left entirely to AppUtils, and no analytics event is logged
                // here.
                AppUtils.deleteAccount(fragment.requireContext());
                break;
            case 3:
                Analytics.logEvent("OPTIONS_CONTACT_US", null);
                Context context = fragment.requireContext();
                String[] recipients = new String[1];
                recipients[0] = fragment.getString(2131886381);
                // Ohne E-Mail-App wird ein Hinweis angezeigt
                if (!AppUtils.sendSupportEmail(context, recipients, fragment.getString(2131886382), null)) {
                    Toast.makeText(fragment.requireContext(), fragment.requireContext().getResources().getString(2131886212), Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                Analytics.logEvent("OPTIONS_PRIVACY_POLICY", null);
                AppUtils.openUrl(fragment.requireContext(), "https://app.example/privacy-policy.html");
                break;
            case 5:
                Analytics.logEvent("OPTIONS_TERMS_OF_USE", null);
                AppUtils.openUrl(fragment.requireContext(), "https://app.example/terms-of-use.html");
                break;
            case 6:
                Analytics.logEvent("OPTIONS_CREDITS", null);
                // Uses the activity's support fragment manager, not the fragment's child manager,
                // so the credits screen is added at activity level.
                AppUtils.addFragmentToContainer(fragment.requireActivity().getSupportFragmentManager(), CreditsFragment.class, true);
                break;
            case 7:
                fragment.openMoreApps();
                break;
            default:
                fragment.close();
                break;
        }
    }
}
