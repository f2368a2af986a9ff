// Stand-in for the measurement SDK's scion (obfuscated; not served here): plain fields.
package app.control;

public class m0_2 {
    public y1_2 z;
    public Boolean O;
    private final T0_2 metadata = new T0_2();

    public T0_2 r() {
        return metadata;
    }

    /** Checks that a component was set up. */
    public static void c(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
