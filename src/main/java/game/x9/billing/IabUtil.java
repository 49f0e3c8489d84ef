/*
 * Wraps the store's in-app billing service: startSetup binds it, and BillingConnection reports
 * back through onServiceBound, which sets service and setupDone. Every later public call goes
 * through checkSetupDone first. A purchase is a two-step exchange: launchPurchaseFlow saves a
 * request code and a listener, and handleActivityResult later matches the activity result against
 * them, parses the JSON and checks its signature. Inventory and consume calls start a worker
 * thread. The worker calls queryPurchases or consume, then posts its task to mainHandler so the
 * listener runs on the main thread. Purchase data reaches a listener only after verify accepts its
 * signature against the licence key.
 */
package game.x9.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * In-app billing through the store's billing service (API 3): setup, purchase flow, owned
 * purchases and consuming. Purchases are checked against the app's licence key; the inventory
 * query and consuming run on their own thread and answer on the main thread.
 */
public class IabUtil {
    static final String TAG = "IabUtil";
    static final int API_VERSION = 3;
    static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * The bind intent is limited to the store's package, so only that package's service can
     * resolve or bind.
     */
    static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String STORE_PACKAGE = "com.android.vending";

    final Context context;
    private final String licenseKey;
    /**
     * Tied to the main looper; ConsumeTask and InventoryTask post themselves here to answer their
     * listeners off the worker thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both are volatile because the binder callbacks write them and the inventory and consume
     * threads read them.
     */
    volatile boolean setupDone;
    volatile IInAppBillingService service;
    BillingConnection connection;

    /**
     * Hold the single pending purchase flow. A second launch before a result arrives replaces
     * both, so only the latest flow is answered.
     */
    private int requestCode;
    private PurchaseFinishedListener purchaseListener;

    public IabUtil(Context context, String licenseKey) {
        // The application context is kept when there is one; it is used for the package name, the
        // package manager and binding.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.licenseKey = licenseKey;
    }

    /**
     * Binds to the store's billing service; the listener learns whether billing can be used. A
     * device without the store answers billing unavailable at once.
     */
    public void startSetup(IabSetupListener listener) {
        // Setup may run only while not set up. After the connection drops, setupDone is false
        // again, so startSetup may be called anew.
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        // The connection is created before binding because it carries the setup listener through
        // to onServiceBound.
        connection = new BillingConnection(this, listener);
        Intent bind = new Intent(BIND_ACTION);
        bind.setPackage(STORE_PACKAGE);
        // Asks the package manager first, so a device with no matching service gets
        // BILLING_UNAVAILABLE at once instead of a bind that never connects.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(bind, 0);
        if (services != null && !services.isEmpty()) {
            context.bindService(bind, connection, Context.BIND_AUTO_CREATE);
        } else {
            listener.onBillingSetup(new BillingResult(BillingResult.BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Called by the connection once the store's service is bound.
     */
    void onServiceBound(IInAppBillingService bound, IabSetupListener listener) {
        if (bound == null) {
            listener.onBillingSetup(new BillingResult(BillingResult.BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
            return;
        }
        try {
            // A non-zero answer is passed on unchanged as the result's code; service and setupDone
            // stay unset, so the helper remains unusable.
            int response = bound.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
            if (response != BillingResult.OK) {
                listener.onBillingSetup(new BillingResult(response, "Error checking for billing v3 support."));
                return;
            }
            // The service is written before the volatile setupDone. Any thread that sees setupDone
            // true therefore also sees this service.
            service = bound;
            setupDone = true;
            listener.onBillingSetup(new BillingResult(BillingResult.OK, "Setup successful."));
        } catch (RemoteException e) {
            listener.onBillingSetup(new BillingResult(BillingResult.REMOTE_EXCEPTION,
                    "RemoteException while setting up in-app billing."));
        }
    }

    void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Starts the store's buy screen; its result comes back through handleActivityResult with the
     * same request code.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String payload) {
        checkSetupDone("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku,
                    ITEM_TYPE_INAPP, payload);
            // A missing RESPONSE_CODE counts as OK (see getResponseCode). Any other code ends the
            // flow at once with no purchase.
            int response = getResponseCode(buyIntentBundle);
            if (response != BillingResult.OK) {
                listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // The request code and listener are saved only after a good buy intent, so
            // handleActivityResult can match only a flow that actually started.
            this.requestCode = requestCode;
            this.purchaseListener = listener;
            // The result comes back to the activity's onActivityResult, which must pass it to
            // handleActivityResult with the same request code.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(),
                    0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.SEND_INTENT_FAILED,
                    "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.REMOTE_EXCEPTION,
                    "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Returns false for a request code that is not the purchase flow's; otherwise checks the
     * store's answer and its signature and tells the purchase listener.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false tells the caller this result belongs to some other activity request, so
        // it can handle it elsewhere.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        // The listener is cleared before answering, so each flow is answered once; a repeated
        // result with the same code then returns false.
        PurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (data == null) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.BAD_RESPONSE,
                    "Null data in IAB result"), null);
            return true;
        }
        int response = getResponseCode(data.getExtras());
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Outcomes: RESULT_OK with store code 0 is checked further. RESULT_OK with, say, code 7 is
        // reported as 7. RESULT_CANCELED becomes USER_CANCELLED. Any other result code becomes
        // UNKNOWN_PURCHASE_RESPONSE.
        if (resultCode == Activity.RESULT_OK && response == BillingResult.OK) {
            if (purchaseData == null || dataSignature == null) {
                listener.onPurchaseFinished(new BillingResult(BillingResult.UNKNOWN_ERROR,
                        "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            try {
                // The JSON is parsed before verifying so the failure message can name the sku.
                // Unparsable JSON becomes BAD_RESPONSE.
                BillingHelper purchase = new BillingHelper(purchaseData, dataSignature);
                // Only a verified purchase is handed to the listener; every other path passes null
                // as the purchase.
                if (!verify(purchaseData, dataSignature)) {
                    listener.onPurchaseFinished(new BillingResult(BillingResult.VERIFICATION_FAILED,
                            "Signature verification failed for sku " + purchase.getSku()), null);
                    return true;
                }
                listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), purchase);
            } catch (JSONException e) {
                listener.onPurchaseFinished(new BillingResult(BillingResult.BAD_RESPONSE,
                        "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onPurchaseFinished(new BillingResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELLED,
                    "User canceled."), null);
        } else {
            listener.onPurchaseFinished(new BillingResult(BillingResult.UNKNOWN_PURCHASE_RESPONSE,
                    "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Asks the store for the owned purchases; only those whose signature verifies go into the
     * inventory.
     */
    public void queryInventoryAsync(InventoryListener listener) {
        checkSetupDone("queryInventory");
        // Each call starts its own thread. Concurrent queries are not coordinated, and each
        // answers its own listener.
        new Thread(new InventoryTask(this, listener), "iab-inventory").start();
    }

    /**
     * Runs on the inventory thread.
     */
    BillingResult queryPurchases(Inventory inventory) throws RemoteException {
        // Results come in pages. A null token asks for the first page, and each answer's
        // continuation token asks for the next, until the token is null or empty.
        String continueToken = null;
        do {
            Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP,
                    continueToken);
            int response = getResponseCode(owned);
            if (response != BillingResult.OK) {
                return new BillingResult(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> purchaseDataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // If either list is absent, the whole query fails, even when earlier pages were
            // already added to the inventory.
            if (purchaseDataList == null || signatureList == null) {
                return new BillingResult(BillingResult.BAD_RESPONSE,
                        "Bundle returned from getPurchases() doesn't contain required fields.");
            }
            // Data and signatures are paired by index. If the lists differ in length, entries past
            // the shorter list are ignored.
            for (int i = 0; i < purchaseDataList.size() && i < signatureList.size(); i++) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                // A purchase that fails verification is only logged and skipped; the query still
                // succeeds without it.
                if (!verify(purchaseData, signature)) {
                    Log.w(TAG, "Purchase signature verification failed. Not adding item.");
                    continue;
                }
                try {
                    inventory.addPurchase(new BillingHelper(purchaseData, signature));
                } catch (JSONException e) {
                    return new BillingResult(BillingResult.BAD_RESPONSE, "Error parsing JSON response");
                }
            }
            continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (continueToken != null && continueToken.length() > 0);
        return new BillingResult(BillingResult.OK, "Inventory refresh successful.");
    }

    /**
     * Consumes the purchase so it can be bought again; the store answers not owned for a purchase
     * it does not hold.
     */
    public void consumeAsync(BillingHelper purchase, ConsumeListener listener) {
        checkSetupDone("consume");
        new Thread(new ConsumeTask(this, purchase, listener), "iab-consume").start();
    }

    /**
     * Runs on the consume thread.
     */
    BillingResult consume(BillingHelper purchase) {
        String token = purchase.getToken();
        // An empty or absent token (BillingHelper defaults it to "" via optString) is refused
        // without calling the store.
        if (token == null || token.length() == 0) {
            return new BillingResult(BillingResult.MISSING_TOKEN,
                    "PurchaseInfo is missing token for sku: " + purchase.getSku());
        }
        try {
            // The store's code is passed through as is; per BillingResult's notes, 8 means the
            // item is not owned.
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), token);
            if (response == BillingResult.OK) {
                return new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getSku());
            }
            return new BillingResult(response, "Error consuming sku " + purchase.getSku());
        } catch (RemoteException e) {
            return new BillingResult(BillingResult.REMOTE_EXCEPTION,
                    "Remote exception while consuming. PurchaseInfo: " + purchase.getOriginalJson());
        }
    }

    /**
     * The store's signature of the purchase JSON, checked with the app's licence key (SHA1 with
     * RSA). Anything that cannot be checked does not verify.
     */
    boolean verify(String signedData, String signature) {
        // A missing input counts as not verified rather than an error, so callers only need to
        // test the boolean.
        if (signedData == null || signature == null || licenseKey == null) {
            return false;
        }
        try {
            // The licence key is turned into key bytes by ValueCodec.decode and read as an
            // X.509-encoded RSA public key.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(ValueCodec.decode(licenseKey)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The bytes signed are the JSON string's bytes in the platform's default charset.
            sig.update(signedData.getBytes());
            return sig.verify(ValueCodec.decode(signature));
        } catch (Exception e) {
            Log.w(TAG, "Signature verification failed: " + e);
            return false;
        }
    }

    /**
     * The store writes RESPONSE_CODE as an int or a long; a missing one means OK.
     */
    static int getResponseCode(Bundle bundle) {
        // A null bundle or missing code gives OK. Integer 7 gives 7, Long 7L gives 7, and any
        // other type, such as a String, gives BAD_RESPONSE.
        Object o = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (o == null) {
            return BillingResult.OK;
        }
        if (o instanceof Integer) {
            return ((Integer) o).intValue();
        }
        if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        }
        return BillingResult.BAD_RESPONSE;
    }
}
