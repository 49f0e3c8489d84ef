package game.x9.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its JSON (product id, token, developer payload) and the
 * store's signature of that JSON.
 */
public class BillingHelper {
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String token;
    private final String developerPayload;

    public BillingHelper(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // optString gives an empty string for a missing field, so sku and payload are never null.
        this.sku = o.optString("productId");
        // Reads "token" and falls back to "purchaseToken"; with neither, the token is an empty
        // string, not null.
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.developerPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    /**
     * The developer payload that the purchase was started with.
     */
    public String begin() {
        return developerPayload;
    }

    public String getSignature() {
        return signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
