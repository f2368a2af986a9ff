/*
 * Keeps state for a suspended DataStoreEngine.readAll call. Resuming stores the result in input,
 * sets the top bit of label and calls readAll with this object again.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

public final class ReadAllContinuation extends p4.c_2 {

    public int label;
    public DataStoreEngine owner;
    public final DataStoreEngine store;
    public Object input;

    public ReadAllContinuation(DataStoreEngine store, Continuation completion) {

        super(completion);
        this.store = store;

    }

    @Override
    public final Object m(Object object) {

        input = object;
        label |= 0x80000000;
        return store.readAll(this);

    }

}
