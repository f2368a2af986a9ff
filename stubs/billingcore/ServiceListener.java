// Stand-in for Play Billing's ProductDetails (Play Billing is not served here).
package billingcore;

public final class ServiceListener {
    /** The product id. */
    public final String c;

    public ServiceListener(String productId) {
        c = productId;
    }
}
