package app.factory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.home.HomeFragment;
import app.selection.WelcomeAnimationFragment;

import com.quarenex.bebase.fragments.WelcomeFragment;
import com.quarenex.todo.fragment.ListsFragment;

/**
 * Creates the activity's fragments; the base library's main screen is this app's lists screen, its welcome
 * screen this app's animated one.
 */
public final class AppFragmentFactory extends FragmentFactory {
    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        if (HomeFragment.class.getName().equals(className)) {
            return new ListsFragment();
        }
        if (WelcomeFragment.class.getName().equals(className)) {
            return new WelcomeAnimationFragment();
        }
        return super.instantiate(classLoader, className);
    }
}
