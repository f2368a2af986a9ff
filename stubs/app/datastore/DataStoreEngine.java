// Stand-in for androidx.datastore's store engine (not served): the steps its continuations re-enter; nothing in the app runs a store.
package app.datastore;

public class DataStoreEngine {
    public static Object execute(DataStoreEngine store, Object input, ExecuteContinuation continuation) {
        return null;
    }

    public Object collect(CollectContinuation continuation) {
        return null;
    }

    public Object writeFile(Object file, FileWriteContinuation continuation) {
        return null;
    }

    public Object openFile(OpenFileContinuation continuation) {
        return null;
    }

    public Object readAll(ReadAllContinuation continuation) {
        return null;
    }

    public Object read(ReadContinuation continuation) {
        return null;
    }

    public Object update(UpdateContinuation continuation, Object transform, Object context) {
        return null;
    }

    public Object write(WriteContinuation continuation) {
        return null;
    }
}
