// Stand-in for firebase-components' LazySet (DispatchTask kind 10, never run by the app): plain fields.
package providers;

import inject.ProviderRef;

import java.util.HashSet;
import java.util.Set;

public class ListProvider<T> {
    public Set<T> values;
    public Set<ProviderRef<T>> pending = new HashSet<>();
}
