// Stand-in for the continuation type that androidx.datastore hands to a DataStoreStep (not served).
package app.datastore;

public interface DataStoreContinuation {
}
