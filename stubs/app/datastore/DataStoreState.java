// Stand-in for androidx.datastore's State base class (not served).
package app.datastore;

public abstract class DataStoreState {
}
