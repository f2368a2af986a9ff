/*
 * Holds the resumable state of a DataStoreEngine.collect call: the iterator, cursor, collection,
 * owner and the values collect works with. On resumption it stores the result in element, sets the
 * top bit of label while keeping its lower bits, and passes itself back to store.collect.
 */
package app.datastore;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.Continuation;

public final class CollectContinuation
        extends p4.c_2 {

    public int label;
    public Serializable collection;
    public final DataStoreEngine store;
    public DataStoreEngine owner;
    public Object element, input, value;
    public Iterator iterator;
    public IterationCursor cursor;

    public CollectContinuation(DataStoreEngine threadSafeDataStore, Continuation completion) {

        super(completion);
        this.store = threadSafeDataStore;

    }

    @Override
    public final Object m(Object result) {

        element = result;
        label |= 0x80000000;

        return store.collect(this);

    }

}
