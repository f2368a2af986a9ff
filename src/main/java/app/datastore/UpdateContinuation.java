/*
 * Keeps input, state, value and owner for a suspended DataStoreEngine.update call. Resuming stores
 * the result in value, sets the top bit of label and calls update with this object and two null
 * arguments.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

public final class UpdateContinuation extends p4.c_2 {

    public Object input, state;
    public int label;
    public final DataStoreEngine store;
    public DataStoreEngine owner;
    public UpdateContinuation(DataStoreEngine threadSafeDataStore, Continuation completion) {

        super(completion);
        this.store = threadSafeDataStore;

    }

    public Object value;

    @Override
    public final Object m(Object result) {

        value = result;
        label |= 0x80000000;

        return store.update(this, null, null);

    }

}
