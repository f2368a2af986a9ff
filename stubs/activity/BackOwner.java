// Stand-in for androidx.activity's OnBackPressedDispatcherOwner under the name DispatchTask kind 8 (never run by the app) uses.
package activity;

public interface BackOwner {
}
