package game.x9.billing;

/**
 * Receives the owned purchases; the inventory is null when the query failed.
 */
public interface InventoryListener {
    /**
     * Called on the main thread; only purchases with verified signatures appear.
     */
    void onInventory(BillingResult result, Inventory inventory);
}
