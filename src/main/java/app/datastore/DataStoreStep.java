/*
 * One step that runs against a DataStoreContinuation and returns an Object result.
 */
package app.datastore;

public interface DataStoreStep {

    Object execute(
            DataStoreContinuation continuation);

}
