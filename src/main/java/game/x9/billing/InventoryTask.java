package game.x9.billing;

import android.os.RemoteException;

/**
 * Queries the owned purchases off the main thread, then posts itself to the main thread, where
 * it answers the listener.
 */
class InventoryTask implements Runnable {

    final IabUtil owner;
    final InventoryListener listener;
    volatile BillingResult result;
    volatile Inventory inventory;

    InventoryTask(IabUtil owner, InventoryListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        // This is the second run, on the main thread; a failed query answers with a null
        // inventory.
        if (result != null) {
            listener.onInventory(result, inventory);
            return;
        }
        Inventory owned = new Inventory();
        BillingResult outcome;
        try {
            outcome = owner.queryPurchases(owned);
        } catch (RemoteException e) {
            outcome = new BillingResult(BillingResult.REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        }
        // inventory is written before result. result is the flag the second run checks, so the
        // main thread sees both.
        inventory = outcome.isSuccess() ? owned : null;
        result = outcome;
        owner.mainHandler.post(this);
    }
}
