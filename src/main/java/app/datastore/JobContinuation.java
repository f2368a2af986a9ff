/*
 * Keeps the suspended state of an emit call on dataCollector. Resuming puts the result into data
 * and sets the top bit of label while keeping its lower bits.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class JobContinuation extends p4.c_2 {

    public JobContinuation(FlowCollector collector, Continuation completion) {

        super(completion);
        dataCollector = collector;

    }

    public Object data;
    public final FlowCollector dataCollector;
    public int label;

    /**
     * Re-enters the collector's emit with a null first argument and this continuation.
     */
    @Override
    public final Object m(Object result) {

        data = result;
        label |= 0x80000000;

        return dataCollector.emit(null, this);

    }

}
