/*
 * Keeps owned purchases keyed by sku: package code fills it through addPurchase, and callers read
 * one sku at a time, getting null when it is absent.
 */
package fitnessapp.barqapps.payment.inapputils;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases that the user owns, by sku.
 */
public class Inventory {

    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase purchase) {
        mPurchaseMap.put(purchase.getSku(), purchase);
    }
}
