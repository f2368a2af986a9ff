// Stand-in for Kotlin's ContinuationImpl under its obfuscated name: m = invokeSuspend.
package p4;

import n4.d_2;

public abstract class c_2 implements d_2 {
    public final d_2 completion;

    public c_2(d_2 completion) {
        this.completion = completion;
    }

    public abstract Object m(Object result);
}
