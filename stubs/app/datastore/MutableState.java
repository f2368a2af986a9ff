// Stand-in for a mutable androidx.datastore State (not served).
package app.datastore;

public class MutableState extends DataStoreState {
}
