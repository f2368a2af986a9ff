// Stand-in for the Play Billing library's table of fixed results (obfuscated name; Play Billing is not served here).
package S0;

public final class n_2 {
    /** SERVICE_DISCONNECTED */
    public static final d_2 k = of(-1, "Service connection is disconnected.");
    /** ITEM_UNAVAILABLE */
    public static final d_2 q = of(4, "Item is unavailable for purchase.");

    private n_2() {
    }

    private static d_2 of(int code, String message) {
        d_2 result = d_2.b();
        result.b = code;
        result.c = message;
        return result.a();
    }
}
