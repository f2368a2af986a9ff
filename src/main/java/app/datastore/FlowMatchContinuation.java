/*
 * Tests a state emitted by a flow against one fixed sought DataStoreState. invoke builds a fresh
 * instance through d that holds the emitted state, then runs m on it, which returns a Boolean.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Matches when the emitted state is the sought one, never for an immutable guard or a mutable state. */

public final class FlowMatchContinuation
        extends p4.h_2
        implements Function2 {

    /**
     * The sought state, whose type and identity are the only parts used.
     */
    public final DataStoreState state;
    public Object value;
    public FlowMatchContinuation(DataStoreState sought, Continuation completion) {

        super(2, completion);
        this.state = sought;

    }

    @Override public final Object invoke(Object p1, Object p2) {

        return ((FlowMatchContinuation)
                d((DataStoreState) p1, (Continuation) p2))
                .m(Unit.INSTANCE);

    }

    @Override public final Continuation d(Object value, Continuation completion) {

        FlowMatchContinuation c = new FlowMatchContinuation(state, completion);
        c.value = value;
        return c;

    }

    /**
     * Compares by reference, not equals. The type check is made on the sought state, not the
     * emitted one: with a MutableState sought, the result is false even when that same object is
     * emitted.
     */
    @Override public final Object m(Object object) {

        ResultKt.throwOnFailure(object);

        DataStoreState curState = (DataStoreState) value;

        return (state instanceof ImmutableValueGuard
                || state instanceof MutableState
        ) ? false : curState == state;


    }

}
