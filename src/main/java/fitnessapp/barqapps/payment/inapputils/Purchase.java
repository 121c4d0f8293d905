/*
 * Parses one purchase's JSON once, at construction, and keeps the raw JSON and signature unchanged
 * beside the parsed sku, token and renewal flag.
 */
package fitnessapp.barqapps.payment.inapputils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its JSON, and the store's signature of it.
 */
public class Purchase {

    private final String mOriginalJson;
    private final String mSignature;
    private final String mSku;
    private final String mToken;
    private final boolean mIsAutoRenewing;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // getString throws JSONException when productId is missing, so a purchase without a sku is
        // never built.
        mSku = o.getString("productId");
        // Falls back to the "token" field, and to the empty string when neither field exists.
        mToken = o.optString("purchaseToken", o.optString("token"));
        mIsAutoRenewing = o.optBoolean("autoRenewing");
    }

    public String getSku() {
        return mSku;
    }

    String getToken() {
        return mToken;
    }

    public boolean isAutoRenewing() {
        return mIsAutoRenewing;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }
}
