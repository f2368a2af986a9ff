/*
 * Carries the state of a DataStoreEngine.writeFile call between suspensions: the target file, two
 * output streams, the owner and a label. Resuming stores the result in value, sets the top bit of
 * label and re-enters writeFile with a null first argument and this object.
 */
package app.datastore;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.coroutines.Continuation;

public final class FileWriteContinuation
        extends p4.c_2 {

    public final DataStoreEngine store;
    public DataStoreEngine owner;
    public File file;
    public FileOutputStream tempStream, stream;
    public int label;

    public FileWriteContinuation(DataStoreEngine threadSafeDataStore, Continuation completion) {

        super(completion);
        this.store = threadSafeDataStore;

    }

    public Object value;

    @Override
    public final Object m(Object result) {

        value = result;
        label |= 0x80000000;
        return store.writeFile(null,this);

    }

}
