// Stand-in for Crashlytics' controller under its obfuscated name (MultiTask kinds 4 and 5, never run by the app): plain fields.
package i3;

public class n_2 {
    public static final h_2 r = new h_2();

    public Holder g;
    public Holder m;
    public Holder e;
    public i2.h_2 q;
    public E1.t_2 b;

    public static void a(n_2 controller, String sessionId, Boolean isOnDemand) {
    }

    public static class Holder {
        public Object a;
        public Object c;
    }
}
