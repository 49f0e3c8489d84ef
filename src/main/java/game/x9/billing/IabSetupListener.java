package game.x9.billing;

/**
 * Told once whether the store's billing service could be set up.
 */
public interface IabSetupListener {
    /**
     * Called either directly from startSetup or, after binding, from onServiceBound.
     */
    void onBillingSetup(BillingResult result);
}
