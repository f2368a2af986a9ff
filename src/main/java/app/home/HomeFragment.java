package app.home;

import androidx.fragment.app.Fragment;

/**
 * The base library's name for the app's main screen. The app hands in its own screen for it
 * through {@link app.factory.AppFragmentFactory}, so this class itself is never created.
 */
public abstract class HomeFragment extends Fragment {
}
