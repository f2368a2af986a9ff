package app.datastore;

public final class JobContinuation extends p4.c_2 {

    public JobContinuation(H4.j collector, n4.d_2 completion) {

        super(completion);
        dataCollector = collector;

    }

    public Object data;
    public final H4.j dataCollector;
    public int label;

    /**
     * Re-enters the collector's e with a null first argument and this continuation.
     */
    @Override
    public final Object m(Object result) {

        data = result;
        label |= 0x80000000;

        return dataCollector.e(null, this);

    }

}
