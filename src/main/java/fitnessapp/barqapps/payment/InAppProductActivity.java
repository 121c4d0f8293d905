/*
 * Screen that sells weekly and monthly subscriptions through IabHelper and reports each completed
 * purchase to the backend. onCreate starts the helper's asynchronous setup; a button handler
 * launches the purchase flow, whose result comes back through onActivityResult to
 * mPurchaseFinishedListener. That listener triggers an inventory query, the inventory listener
 * consumes the owned auto-renewing purchase, and the consume listener sends its receipt, signature
 * and plan name to the server. A successful server reply marks the user premium and swaps the main
 * panel for the congratulations panel, while the progress bar covers the network wait. Firebase
 * events record the screen opening and each purchase launch.
 */
package fitnessapp.barqapps.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.ApplicationData;
import fitnessapp.barqapps.BaseActivity;
import fitnessapp.barqapps.R;
import fitnessapp.barqapps.models.ResponseBase;
import fitnessapp.barqapps.payment.inapputils.IabHelper;
import fitnessapp.barqapps.payment.inapputils.IabResult;
import fitnessapp.barqapps.payment.inapputils.Inventory;
import fitnessapp.barqapps.payment.inapputils.Purchase;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppProductActivity extends BaseActivity {

    // Debug tag, for logging
    static final String TAG = "Fitness24";

    // Subscription SKUs
    static final String SKU_MONTHLY = "fitness247_monthly_video_subscription";

    static final String SKU_WEEKLY = "fitness247_weekly_video_subscription";

    /**
     * Billing helper created in onCreate, then disposed and nulled in onDestroy; every purchase,
     * inventory and consume call goes through it.
     */
    IabHelper mHelper;
    /**
     * Request code handed to launchPurchaseFlow so the purchase result can be told apart in
     * onActivityResult.
     */
    static final int RC_REQUEST = 10001;
    /**
     * Logged-in user's reset token, filled in onCreate and passed as the last argument of each
     * purchase launch.
     */
    String resetToken = "";

    @BindView(R.id.heading_text)
    TextView headingText;

    @BindView(R.id.top_bar)
    View top_bar;

    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;

    @BindView(R.id.iv_hamburg)
    ImageView ivHamburg;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Firebase client, used only by fireBaseAnalyticsCall.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.progress_bar)
    RelativeLayout progressBar;

    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;

    @BindView(R.id.ll_bg_first)
    RelativeLayout llBgFirst;

    @BindView(R.id.rl_congratx)
    RelativeLayout rlCongratx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarHeight(llToolBar);
        setToolbarText(headingText,getResources().getString(R.string.in_app_products));
        if(isArabicLanguage()){
            top_bar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The analytics instance must be assigned on the line above before this first event is
        // logged.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.appPurchaseScreen, FirebaseAnalyticEvents.appPurchaseScreenOpen);

        // The toolbar shows only the back arrow here; search and heartbeat are INVISIBLE so they
        // keep their layout space, while the hamburger is GONE.
        ivHamburg.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.INVISIBLE);
        ivHeartBeat.setVisibility(View.INVISIBLE);

        // Assumes the singleton's login model, payload and user are all non-null; a null anywhere
        // in that chain throws here and stops the screen.
        resetToken = Singleton.getInstance().loginModel.getPayload().getUser().getReset_token();
        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            // Both outcomes are only logged; nothing here records whether setup succeeded.
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "In-app Billing setup failed: " + result);
                }
                else {
                    Log.d(TAG, "In-app Billing is set up OK");
                }
                Log.d(TAG, "Setup successful. Querying inventory.");
            }
        });
    }
    /**
     * Returns RESULT_OK to the calling activity and closes this one.
     */
    @OnClick(R.id.ll_ok)
    void okClick(){
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.in_app_layout;
    }

    /**
     * Closes without setting a result, so the caller sees the default RESULT_CANCELED.
     */
    @OnClick(R.id.iv_back)
    void backClick() {
        finish();
    }

    /**
     * The public void (View) signature matches what a layout android:onClick attribute calls. It
     * starts the monthly purchase, and the analytics event is logged only if the launch does not
     * throw.
     */
    public void monthlyButtonClicked(View arg0) {
        try {
            mHelper.launchPurchaseFlow(this, SKU_MONTHLY, RC_REQUEST, mPurchaseFinishedListener, resetToken);
            fireBaseAnalyticsCall(FirebaseAnalyticEvents.appPurchaseScreen, FirebaseAnalyticEvents.appPurchaseScreenMonthly);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
        // We will be notified of completion via mPurchaseFinishedListener
    }

    /**
     * Same flow as monthlyButtonClicked, using SKU_WEEKLY and the weekly analytics value.
     */
    public void weeklyButtonClicked(View arg0) {

        try {
            mHelper.launchPurchaseFlow(this, SKU_WEEKLY, RC_REQUEST, mPurchaseFinishedListener, resetToken);
            fireBaseAnalyticsCall(FirebaseAnalyticEvents.appPurchaseScreen, FirebaseAnalyticEvents.appPurchaseScreenWeekly);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
        // We will be notified of completion via mPurchaseFinishedListener
    }

    /**
     * Results the helper returns false for fall through to the superclass, so other request codes
     * keep their normal handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Failure ends the flow here. A success for either known SKU starts the same inventory
        // query, and any other SKU is ignored.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                return;
            }
            else if (purchase.getSku().equals(SKU_MONTHLY)) {
                consumeItem();
            }
            else if (purchase.getSku().equals(SKU_WEEKLY)) {
                consumeItem();
            }

        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Monthly takes precedence: if both purchases are auto-renewing, only the monthly one is
        // consumed. Example: monthly absent and weekly auto-renewing, so weekly is consumed. With
        // neither, nothing is consumed and nothing reaches the server.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            if (result.isFailure()) {
                return;
            }

            try {
                Purchase unlockPurch = inventory.getPurchase(SKU_MONTHLY);
                Purchase weeklyPurch = inventory.getPurchase(SKU_WEEKLY);
                if ((unlockPurch != null && unlockPurch.isAutoRenewing())) {
                    mHelper.consumeAsync(unlockPurch, mConsumeFinishedListener);
                }
                else if ((weeklyPurch != null && weeklyPurch.isAutoRenewing())) {
                    mHelper.consumeAsync(weeklyPurch, mConsumeFinishedListener);
                }

            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts the asynchronous inventory query; the result lands in mReceivedInventoryListener,
     * which decides what to consume.
     */
    public void consumeItem() {
        try {
            mHelper.queryInventoryAsync(mReceivedInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
            Log.d(TAG, "Setup successful. Querying inventory.");
        }
    }

    /**
     * Last step before the server call: it shows the progress bar, derives the plan name from the
     * SKU, and forwards the purchase's original JSON as the receipt along with its signature.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purch, IabResult result) {
            if (result.isSuccess() || purch != null) {

                progressBar.setVisibility(View.VISIBLE);
                String receipt = purch.getOriginalJson();
                String producId="";
                // Case-insensitive match. Example: SKU_MONTHLY gives "monthly", while SKU_WEEKLY
                // or any other SKU gives "weekly".
                if(purch.getSku().equalsIgnoreCase(SKU_MONTHLY)){
                    producId="monthly";
                }
                else {
                    producId="weekly";
                }
                String signature = purch.getSignature();
                sendPremiumDataToServer(receipt, producId, signature);
            }
        }
    };

    /**
     * Logs eventName with one string parameter "Event" set to eventValue; this requires
     * mFirebaseAnalytics, which is set in onCreate.
     */
    public void fireBaseAnalyticsCall(String eventName, String eventValue) {
        Bundle params1 = new Bundle();
        params1.putString("Event", eventValue);
        mFirebaseAnalytics.logEvent(eventName, params1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHelper!=null){
            try {
                // A disposal failure is only printed; the field is nulled either way.
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
        mHelper = null;
    }

    /**
     * Posts the purchase to the backend with the logged-in profile id, the API key and the device
     * type. The progress bar, shown by the consume listener, is hidden on each outcome: response,
     * exception or failure.
     */
    private void sendPremiumDataToServer(String receipt, final String prodId, String signature) {

        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        Call<ResponseBase> call = networkPostServices.postGooglePlay(Singleton.getInstance().loginModel.getPayload().getProfile().getId(), receipt, prodId, Constant.API_KEY, signature, Constant.DEVICE_TYPE);
        call.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Success means a non-null body whose success string equals "true", ignoring
                    // case; only then is the user marked premium and the congratulations panel
                    // shown.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage().toString());
                        changePremiumValue(true);
                        rlCongratx.setVisibility(View.VISIBLE);
                        llBgFirst.setVisibility(View.GONE);
                    } else {
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }

        });
    }
}
