// Stand-in for the Play Store's billing service (the Play Store is not here): billing is unavailable (3), nothing is owned, nothing can be bought, and consuming answers not owned (8). Only a test's own call to setOwnedPurchases changes what it answers; then a store made with a context also sells.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class StoreBillingStandIn extends IInAppBillingService.Stub {
    public static final String STORE_PACKAGE = "com.android.vending";

    private static volatile int billingSupported = 3;
    private static volatile ArrayList<String> ownedData = new ArrayList<String>();
    private static volatile ArrayList<String> ownedSignatures = new ArrayList<String>();
    private static volatile int sold;

    /** The store's own context, which its buy screen's intent needs; null: the store sells nothing. */
    private final Context context;

    public StoreBillingStandIn() {
        this(null);
    }

    public StoreBillingStandIn(Context context) {
        this.context = context;
    }

    /** For tests only: billing answers OK and these purchases (JSON with "productId" and "purchaseToken", and their signatures) are owned until consumed; null puts back billing unavailable with nothing owned. */
    public static synchronized void setOwnedPurchases(ArrayList<String> purchaseData, ArrayList<String> signatures) {
        billingSupported = purchaseData == null ? 3 : 0;
        ownedData = purchaseData == null ? new ArrayList<String>() : new ArrayList<String>(purchaseData);
        ownedSignatures = signatures == null ? new ArrayList<String>() : new ArrayList<String>(signatures);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return billingSupported;
    }

    /**
     * The store sells nothing unless a test made billing available and the store has a context:
     * then its buy screen pays at once. The screen's intent holds what the store hands back as the
     * screen's result: the purchase (owned from then until consumed) and its signature, empty,
     * since this store holds no signing key.
     */
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (billingSupported != 0 || context == null) {
            answer.putInt("RESPONSE_CODE", 3);
            return answer;
        }
        // Static, so order numbers run on across every store instance.
        int order = ++sold;
        String data;
        try {
            data = new org.json.JSONObject().put("orderId", "GPA.STAND-IN-" + order).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload == null ? "" : developerPayload)
                    .put("purchaseToken", "token-" + order + "-" + sku).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        ownedData.add(data);
        // Empty, where the Play Store signs each purchase with the app's private key.
        ownedSignatures.add("");
        Intent result = new Intent("com.android.vending.billing.PURCHASE").setPackage(STORE_PACKAGE)
                .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", "");
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, order, result, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", billingSupported);
        ArrayList<String> skus = new ArrayList<String>();
        for (String data : ownedData) skus.add(field(data, "productId"));
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (int i = 0; i < ownedData.size(); i++) {
            if (purchaseToken != null && purchaseToken.equals(field(ownedData.get(i), "purchaseToken"))) {
                ownedData.remove(i);
                ownedSignatures.remove(i);
                return 0;
            }
        }
        return 8;
    }

    private static String field(String json, String name) {
        try {
            return new org.json.JSONObject(json).optString(name);
        } catch (org.json.JSONException e) {
            return "";
        }
    }
}
