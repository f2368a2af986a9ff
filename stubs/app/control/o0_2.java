// Stand-in for the measurement SDK's service binder (obfuscated; not served here).
package app.control;

public class o0_2 {
    public u1_2 d;
}
