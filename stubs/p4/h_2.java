// Stand-in for Kotlin's SuspendLambda under its obfuscated name (internal to the Kotlin library): d = create.
package p4;

import kotlin.coroutines.Continuation;

public abstract class h_2 extends c_2 {
    public final int arity;

    public h_2(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation d(Object value, Continuation completion);
}
