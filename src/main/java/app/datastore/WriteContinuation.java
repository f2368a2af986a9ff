/*
 * Keeps input, state and the resumed value for a suspended DataStoreEngine.write call. Resuming
 * stores the result in value, sets the top bit of label and re-enters write with this object.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

public final class WriteContinuation
        extends p4.c_2 {

    public final DataStoreEngine store;
    public int label;


    public WriteContinuation(DataStoreEngine threadSafeDataStore, Continuation completion) {

        super(completion);
        this.store = threadSafeDataStore;

    }

    public Object input, state;

    @Override
    public final Object m(Object result) {

        value = result;
        label |= 0x80000000;
        return store.write(this);

    }

    public Object value;

}
