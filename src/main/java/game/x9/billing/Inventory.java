/*
 * Collects the verified purchases from one inventory query; getAllPurchases returns a new list on
 * each call, so callers cannot alter the stored list.
 */
package game.x9.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases that the store reports as owned.
 */
public class Inventory {
    private final List<BillingHelper> purchases = new ArrayList<BillingHelper>();

    void addPurchase(BillingHelper purchase) {
        purchases.add(purchase);
    }

    public List<BillingHelper> getAllPurchases() {
        return new ArrayList<BillingHelper>(purchases);
    }
}
