/*
 * Keeps the state of a suspended DataStoreEngine.execute call, including its owner and mutex. On
 * resumption it stores the result in value, sets the top bit of label and calls the static execute
 * again with a null second argument.
 */
package app.datastore;

import kotlin.coroutines.Continuation;

public final class ExecuteContinuation extends p4.c_2 {

    public int label;
    public final DataStoreEngine store;
    public DataStoreEngine owner;
    public E4.m_2 mutex;

    public ExecuteContinuation(DataStoreEngine store, Continuation completion) {

        super(completion);
        this.store = store;

    }

    public Object value, input;

    @Override
    public final Object m(Object result) {

        this.value = result;
        this.label |= 0x80000000;

        return DataStoreEngine.execute(store, null, this);

    }

}
