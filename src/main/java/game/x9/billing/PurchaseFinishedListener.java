package game.x9.billing;

/**
 * Receives a purchase flow's outcome; the purchase is null unless it succeeded.
 */
public interface PurchaseFinishedListener {
    /**
     * Called once per flow, from launchPurchaseFlow or handleActivityResult.
     */
    void onPurchaseFinished(BillingResult result, BillingHelper purchase);
}
