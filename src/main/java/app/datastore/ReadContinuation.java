/*
 * Keeps input and owner for a suspended DataStoreEngine.read call. Resuming stores the result in
 * input, sets the top bit of label and calls read with this object again.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

public final class ReadContinuation
        extends p4.c_2 {

    public final DataStoreEngine store;
    public DataStoreEngine owner;
    public Object input;
    public int label;

    public ReadContinuation(DataStoreEngine threadSafeDataStore, Continuation completion) {

        super(completion);
        this.store = threadSafeDataStore;

    }

    @Override
    public final Object m(Object result) {

        input = result;
        label |= 0x80000000;
        return store.read(this);

    }

}
