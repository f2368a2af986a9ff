// Stand-in for Kotlin's SuspendLambda under its obfuscated name: d = create.
package p4;

import n4.d_2;

public abstract class h_2 extends c_2 {
    public final int arity;

    public h_2(int arity, d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract d_2 d(Object value, d_2 completion);
}
