package app.datastore;

import k3.m0_2;

/** Matches when the emitted state is the sought one, never for an immutable guard or a mutable state. */

public final class FlowMatchContinuation
        extends p4.h_2
        implements v4.p {

    public final DataStoreState state;
    public Object value;
    public FlowMatchContinuation(DataStoreState sought, n4.d_2 completion) {

        super(2, completion);
        this.state = sought;

    }

    @Override public final Object invoke(Object p1, Object p2) {

        return ((FlowMatchContinuation)
                d((DataStoreState) p1, (n4.d_2) p2))
                .m(j4.i.a);

    }

    /**
     * Each call builds a fresh continuation holding its own emitted value, so one instance can
     * serve many emissions.
     */
    @Override public final n4.d_2 d(Object value, n4.d_2 completion) {

        FlowMatchContinuation c = new FlowMatchContinuation(state, completion);
        c.value = value;
        return c;

    }

    @Override public final Object m(Object object) {

        m0_2.o(object);

        DataStoreState curState = (DataStoreState) value;

        // Compares by identity, not equals, so an equal but distinct state does not match.
        return (state instanceof ImmutableValueGuard
                || state instanceof MutableState
        ) ? false : curState == state;


    }

}
