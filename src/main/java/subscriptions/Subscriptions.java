package subscriptions;

/**
 * The subscription screen, as the billing listener's target: told when a purchase is kept, and
 * when a purchase or restore attempt ends either way.
 */
public interface Subscriptions {
    void onPurchased();

    void onPurchaseFinished();
}
