// Stand-in for a merged coroutine helper of the DataStore library (kind 22 in DataStores; run re-entered by IterateContinuation).
package app.control;

import app.datastore.IterateContinuation;

public class ControlFlow {
    public final int kind;

    public ControlFlow(int kind) {
        this.kind = kind;
    }

    public static Object run(Object first, Object second, IterateContinuation continuation) {
        return null;
    }
}
