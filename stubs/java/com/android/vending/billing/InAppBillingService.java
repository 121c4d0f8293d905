// Stand-in for the Play Store's billing service: it answers unpaid. Only a test's own call to
// allowPurchase lets a purchase through, as Play would after the user paid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService extends IInAppBillingService.Stub {
    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;
    private final Context context;
    // {purchase data, signature}: by sku, the purchases a test allowed; by token, those bought.
    private final Map<String, String[]> allowed = new LinkedHashMap<>();
    private final Map<String, String[]> owned = new LinkedHashMap<>();

    public InAppBillingService(Context context) {
        this.context = context;
    }

    public void allowPurchase(String sku, String purchaseData, String signature) {
        allowed.put(sku, new String[]{purchaseData, signature});
    }

    /**
     * What Play hands back to the buying screen when the user paid for an allowed sku.
     */
    public Intent purchaseResult(String sku) {
        String[] purchase = allowed.remove(sku);
        try {
            owned.put(new JSONObject(purchase[0]).getString("purchaseToken"), purchase);
        } catch (JSONException e) {
            throw new IllegalArgumentException("purchase data without a purchaseToken", e);
        }
        return new Intent().putExtra("RESPONSE_CODE", OK)
                .putExtra("INAPP_PURCHASE_DATA", purchase[0]).putExtra("INAPP_DATA_SIGNATURE", purchase[1]);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Always OK here, whatever the api version or type, unlike Play.
        return OK;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", allowed.containsKey(sku) ? OK : ITEM_UNAVAILABLE);
        if (allowed.containsKey(sku)) {
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        }
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] purchase : owned.values()) {
            data.add(purchase[0]);
            signatures.add(purchase[1]);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", OK);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_UNAVAILABLE;
    }
}
