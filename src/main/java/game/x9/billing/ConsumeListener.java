package game.x9.billing;

/**
 * Receives the outcome of consuming a purchase.
 */
public interface ConsumeListener {
    /**
     * Called on the main thread once the consume thread is done.
     */
    void onConsumed(BillingHelper purchase, BillingResult result);
}
