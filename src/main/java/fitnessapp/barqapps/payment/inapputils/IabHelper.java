/*
 * Calls run in a fixed order: construct, startSetup, wait for a successful setup result, then
 * launchPurchaseFlow, queryInventoryAsync or consumeAsync, and dispose to unbind. One operation
 * runs at a time: flagStartAsync records its name and throws IabAsyncInProgressException while
 * another is pending, and each path clears the flag through flagEndAsync. A purchase spans two
 * calls: launchPurchaseFlow keeps the request code and listener, and handleActivityResult matches
 * the returned result against them. Query and consume make their binder calls on the calling
 * thread and deliver the result on the main thread through mHandler.
 */
package fitnessapp.barqapps.payment.inapputils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Subscriptions through the Play Store's billing service (API 3). The purchase is checked by the
 * backend, to which the screen sends its JSON and signature; nothing here grants it.
 */
public class IabHelper {

    /**
     * 0 and 3 are the billing service's own response codes; the negative codes below -1000 mark
     * failures found by this helper.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_NOT_SET_UP = -1008;
    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;
    /**
     * Every call passes this type, so setup, purchases and inventory cover subscriptions only.
     */
    private static final String ITEM_TYPE_SUBS = "subs";

    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Bound to the main looper, so posted listeners run on the UI thread whatever thread called.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null before the connection, after a disconnect and after dispose.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    private boolean mSetupDone;
    private boolean mAsyncInProgress;
    private String mAsyncOperation = "";
    /**
     * Stays 0 until a flow starts. handleActivityResult also requires a stored listener, so a
     * stray result with code 0 is not taken.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context both binds and unbinds the service, so the helper holds no
        // Activity and both calls use one context.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    /**
     * Binds the Play Store's billing service and tells the listener whether subscriptions can be
     * bought; without that service, billing is unavailable.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                IabResult result;
                try {
                    result = mService == null
                            ? new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.")
                            : new IabResult(mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS), "Subscriptions");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
                }
                // Set before the listener runs, so a listener that starts a purchase at once finds
                // setup done.
                mSetupDone = result.isSuccess();
                listener.onIabSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the interface is dropped; mSetupDone and the binding stay, and a reconnect
                // runs onServiceConnected and the setup listener again.
                mService = null;
            }
        };
        // An explicit package is needed because Android 5 and later reject implicit intents for
        // bindService; it also limits binding to the Play Store.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            // No connection is kept, so dispose will not unbind it, and the listener is told at
            // once on the caller's thread.
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    public void dispose() throws IabAsyncInProgressException {
        // Throws while a purchase flow waits for its result, since that flag clears only in
        // handleActivityResult.
        checkNotAsync("dispose");
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
            mServiceConn = null;
        }
        mService = null;
        mSetupDone = false;
        mPurchaseListener = null;
    }

    /**
     * Opens the store's purchase screen for the subscription; the result comes back through the
     * activity's onActivityResult, which hands it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        if (!mSetupDone) {
            // Reported through the listener rather than thrown, and before the async flag is set.
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up."), null);
            return;
        }
        flagStartAsync("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_SUBS, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // A refusal from the store is passed on with its own code; the flag is cleared first
            // so a retry is not blocked.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored before the intent starts so the returned result can be matched; the async
            // flag stays set until then.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * True when the result belongs to the purchase flow; the purchase listener is then told.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets the activity handle results that do not belong to the purchase; the
        // flow stays pending.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Listener and flag are cleared before the call, so the listener may start a new operation
        // and a repeated result is ignored.
        mPurchaseListener = null;
        flagEndAsync();
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
        } else if (resultCode != Activity.RESULT_OK || data.getIntExtra("RESPONSE_CODE", 0) != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase canceled or failed."), null);
        } else {
            try {
                Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } catch (JSONException | NullPointerException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        }
        return true;
    }

    /**
     * Reads the owned subscriptions; the listener is told on the main thread.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        final Inventory inventory = new Inventory();
        IabResult result;
        try {
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS, null);
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Purchase data and signatures are paired by index; a missing list raises
            // NullPointerException, which the catch below handles.
            for (int i = 0; i < data.size(); i++) {
                inventory.addPurchase(new Purchase(data.get(i), signatures.get(i)));
            }
            // Read after the loop, so an error reply without lists lands in the catch and reports
            // IABHELPER_REMOTE_EXCEPTION, not the service's code.
            result = new IabResult(owned.getInt("RESPONSE_CODE"), "Inventory refresh");
        } catch (RemoteException | JSONException | NullPointerException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Error refreshing inventory (querying owned items).");
        }
        // Purchases added before a failure stay in the inventory handed to the listener.
        final IabResult finalResult = result;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag clears only when this runnable runs, so a new operation started before
                // then throws.
                flagEndAsync();
                listener.onQueryInventoryFinished(finalResult, inventory);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("consume");
        IabResult result;
        // A null or empty token skips the service call, but the result is still posted.
        if (purchase.getToken() == null || purchase.getToken().isEmpty()) {
            result = new IabResult(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
        } else {
            try {
                int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
            } catch (RemoteException e) {
                result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase.getSku());
            }
        }
        final IabResult finalResult = result;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                listener.onConsumeFinished(purchase, finalResult);
            }
        });
    }

    private void checkNotAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            // Example message: Can't start async operation (consume) because another async
            // operation (refresh inventory) is in progress.
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another async operation ("
                    + mAsyncOperation + ") is in progress.");
        }
    }

    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        checkNotAsync(operation);
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        Log.d(TAG, "Starting async operation: " + operation);
    }

    private void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /**
     * info is null on every failure path and set only on success.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
