/*
 * Drives IabUtil directly on a bare Robolectric activity, with either no billing service at all or
 * a StoreBillingStandIn bound through installStore, which the gold-pack tests also reuse.
 * Callbacks write their answers into fields that the asserts read afterwards. The asynchronous
 * inventory query is polled by idling the main looper.
 */
package game.x9.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.vending.billing.StoreBillingStandIn;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Billing's own rules: without a store nothing can be bought or restored, and owned purchases
 * whose signature does not verify against the licence key are not restored.
 */
@RunWith(RobolectricTestRunner.class)
public class IabUtilTest {

    private BillingResult setup;
    private BillingResult inventoryResult;
    private Inventory inventory;

    @After
    public void storeBack() {
        StoreBillingStandIn.setOwnedPurchases(null, null);
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The Play Store's billing service, bound as the device binds it: a service that answers
     * the billing intent, whose binder is the store's stand-in.
     */
    static void installStore(StoreBillingStandIn stand) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(IabUtil.BIND_ACTION).setPackage(IabUtil.STORE_PACKAGE);
        ComponentName store = new ComponentName(IabUtil.STORE_PACKAGE, "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(IabUtil.BIND_ACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, stand);
    }

    @Test
    public void withoutStoreSetupFailsAndBillingCallsAreRefused() {
        IabUtil iab = new IabUtil(activity(), "KEY");
        iab.startSetup(result -> setup = result);

        // No looper is idled here, so the failure answer must already be in place when startSetup
        // returns.
        assertEquals(BillingResult.BILLING_UNAVAILABLE, setup.getResponse());
        // Both calls below throw IllegalStateException while setup has not succeeded.
        try {
            iab.queryInventoryAsync((result, inv) -> { });
            fail("inventory query without setup");
        } catch (IllegalStateException expected) {
        }
        try {
            iab.launchPurchaseFlow(activity(), "gold1", 10001, (result, purchase) -> { }, "payload");
            fail("purchase without setup");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void ownedPurchaseWithUnverifiedSignatureIsNotRestored() throws Exception {
        // The owned purchase carries a signature that was not made with the "KEY" licence key used
        // below.
        StoreBillingStandIn.setOwnedPurchases(
                new ArrayList<>(Arrays.asList("{\"productId\":\"gold1\",\"purchaseToken\":\"t1\"}")),
                new ArrayList<>(Arrays.asList("c2lnbmF0dXJl")));
        installStore(new StoreBillingStandIn());
        IabUtil iab = new IabUtil(activity(), "KEY");
        iab.startSetup(result -> setup = result);
        // Once setOwnedPurchases has made billing answer OK, the successful setup result is
        // delivered on the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(setup.toString(), setup.isSuccess());

        iab.queryInventoryAsync((result, inv) -> {
            inventoryResult = result;
            inventory = inv;
        });
        // The query answers from another thread, so this polls up to 250 times, 20 ms apart, which
        // is about 5 seconds.
        for (int i = 0; i < 250 && inventoryResult == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull("no inventory answer", inventoryResult);
        assertTrue(inventoryResult.toString(), inventoryResult.isSuccess());
        // The query itself succeeds, but the purchase that failed verification is left out of the
        // inventory.
        assertEquals(0, inventory.getAllPurchases().size());
    }
}
