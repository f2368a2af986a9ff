// Stand-in for Kotlin's ContinuationImpl under its obfuscated name (internal to the Kotlin library): m = invokeSuspend.
package p4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class c_2 implements Continuation<Object> {
    public final Continuation<Object> completion;

    public c_2(Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract Object m(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    /** Runs the step and hands its outcome on unless the step suspended again. */
    @Override
    public void resumeWith(Object result) {
        Object outcome = m(result);
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
