/*
 * Keeps the state of a suspended DataStoreEngine.openFile call, including the input stream and
 * owner. Resuming records the result in value, sets the top bit of label and calls openFile with
 * this object.
 */
package app.datastore;

import java.io.FileInputStream;
import kotlin.coroutines.Continuation;

public final class OpenFileContinuation
        extends p4.c_2 {

    public final DataStoreEngine store;
    public DataStoreEngine owner;
    public FileInputStream stream;
    public int label;

    public OpenFileContinuation(DataStoreEngine threadSafeDataStore, Continuation completion) {

        super(completion);
        this.store = threadSafeDataStore;

    }

    public Object value;

    @Override
    public final Object m(Object result) {

        value = result;
        label |= 0x80000000;
        return store.openFile(this);

    }

}
