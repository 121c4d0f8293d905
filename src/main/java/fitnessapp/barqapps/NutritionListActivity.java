/*
 * Shows a paged list of nutrition items fetched from the server and loads more as the user
 * scrolls. Tapping an item of type video opens the video detail screen. onCreate sets up the
 * toolbar and an adapter over payloadArrayList. sendCallToServer then requests offset 0 and
 * attaches the scroll and item-click listeners. Each successful response appends to that same list
 * and refreshes the adapter. Failures and error messages replace the list with the empty view,
 * while an expired-subscription message sends the user to the premium code screen and finishes
 * this one when it returns.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.adapter.NutritionAdapter;
import fitnessapp.barqapps.models.nutrition.NutritionModel;
import fitnessapp.barqapps.models.nutrition.Payload;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.EndlessScrollListener;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NutritionListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static String TAG = "NutritionListActivity";
    @BindView(R.id.heading_text)
    TextView headingText;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.iv_hamburg)
    ImageView ivHamburg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fv_list)
    ListView fvList;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.ll_main_layout)
    LinearLayout llMainLayout;
    @BindView(R.id.no_wifi_view)
    View noWifiView;
    /**
     * Static so setBackGround can reach it without an instance; it holds the view found by the
     * most recent onCreate and is null before that.
     */
    public static RelativeLayout rlBlack;
    /**
     * Backing list shared with nutritionAdapter; responses append to it, so earlier pages stay in
     * place.
     */
    ArrayList<Payload> payloadArrayList;
    /**
     * Read from the launching intent's extras; when true, leaving this screen also calls
     * intentForHomeScreen.
     */
    boolean fromNotification;
    NutritionAdapter nutritionAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The page number is turned into offset = page - 1 and sent unchanged next to the shared
     * limit; for page 3 the offset is 2, the first value that shows the bottom progress bar.
     */
    private EndlessScrollListener mEndlessScrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            int offset = page - 1;
            if (offset >= 2)
                progressBar.setVisibility(View.VISIBLE);
            getNutritionVideosData(offset);
        }
    };

    String strText;

    @Override
    protected int setLayoutId() {
        return R.layout.video_listing_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras may be absent, and then fromNotification keeps its default of false.
        Bundle b = getIntent().getExtras();
        if (b != null)
            fromNotification = b.getBoolean("fromNotification");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        rlBlack = findViewById(R.id.rl_black);
        llMainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.colorPrimary));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setToolBarHeight(llToolBar);
        setToolbarText(headingText, getResources().getString(R.string.nutrition));
        ivHamburg.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivHeartBeat.setVisibility(View.INVISIBLE);
        // The list must exist before setAdapter, which gives this same instance to the adapter.
        payloadArrayList = new ArrayList<>();
        setAdapter();
        // The first load starts only after the adapter is attached, so the first response shows up
        // through notifyDataSetChanged.
        sendCallToServer();
    }

    @OnClick(R.id.iv_search)
    void callSearch() {
        openSearchActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar is hidden in onPause and shown again here, and the screen-appear analytics
        // event is logged on every resume.
        llToolBar.setVisibility(View.VISIBLE);
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.NutritionAndDietScreen, FirebaseAnalyticEvents.NutritionAndDietcreenAppear);
    }

    @Override
    protected void onPause() {
        super.onPause();
        llToolBar.setVisibility(View.INVISIBLE);
    }

    private void getNutritionVideosData(int offset) {
        // When offline, no request is made and only a snackbar is shown; the list and progress
        // views stay as they are.
        if (isOnline())
            getNutritionVideos(offset);
        else
            Fitness24Utils.getAppUtils(this).snakeBar(rlMain, getResources().getString(R.string.please_check_internet));
    }

    public void getNutritionVideos(int offset) {
        Log.e(TAG, "Limit " + Integer.toString(Singleton.getInstance().limit));
        Log.e(TAG, "Offset " + Integer.toString(offset));
        Log.e(TAG, "Local " + Fitness24Utils.getAppUtils(this).getCurrentLang(this));
        // loginModel, its payload and its user must be non-null, or this lookup throws before any
        // request is sent.
        Log.e(TAG, "user_id " + Singleton.getInstance().loginModel.getPayload().getUser().getId());

        // Retrofit's enqueue runs the call in the background and delivers the callback on the main
        // thread, so views can be changed directly.
        ApplicationData.getRestClient().createService(NetworkPostServices.class)
                .postNutritionData(Integer.toString(Singleton.getInstance().limit), Integer.toString(offset),
                        Fitness24Utils.getAppUtils(this).getCurrentLang(this), Constant.API_KEY, Singleton.getInstance().loginModel.getPayload().getUser().getId()).enqueue(new Callback<NutritionModel>() {
            @Override
            public void onResponse(Call<NutritionModel> call, Response<NutritionModel> response) {
                // Any exception while handling the response, such as a null body on the error path
                // or a null payload, lands in the catch and shows the empty view.
                try {
                    progressLayout.setVisibility(View.GONE);
                    fvList.setVisibility(View.VISIBLE);
                    // success arrives as a string and counts only if it equals "true", ignoring
                    // case.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        progressBar.setVisibility(View.GONE);
                        // Appends this page's items to the list; an empty payload leaves the list
                        // unchanged.
                        payloadArrayList.addAll(response.body().getPayload());
                        if (nutritionAdapter != null)
                            nutritionAdapter.notifyDataSetChanged();
                    } else {
                        // Only this exact message, ignoring case, leads to the premium screen; the
                        // result is handled in onActivityResult.
                        if (response.body().getMessage().equalsIgnoreCase("Your subscription is expired")) {
                            Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), getResources().getString(R.string.expired));
                            Intent intent = new Intent(NutritionListActivity.this, PremiumCodeActivity.class);
                            startActivityForResult(intent, Constant.REQUEST_CODE_FINNISH);
                        } else {
                            Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage().toString());
                            setLayoutVisibility();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setLayoutVisibility();
                }
            }

            @Override
            public void onFailure(Call<NutritionModel> call, Throwable t) {
                // On a network or conversion failure the list is hidden in favour of the empty
                // view, even if earlier pages had loaded.
                setLayoutVisibility();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result for this request code, including a cancel,
        // finishes the screen and calls changePremiumValue(false).
        if (requestCode == Constant.REQUEST_CODE_FINNISH) {
            finish();
            changePremiumValue(false);
        }
    }


    /**
     * The shared failure state hides both progress indicators and the list, and shows the empty
     * view.
     */
    private void setLayoutVisibility() {
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        fvList.setVisibility(View.GONE);
    }

    void setAdapter() {
        nutritionAdapter = new NutritionAdapter(this, payloadArrayList);
        fvList.setAdapter(nutritionAdapter);
    }

    @OnClick(R.id.iv_back)
    void setImageClick() {
        // intentForHomeScreen runs before finish only when the screen was opened from a
        // notification.
        if (fromNotification)
            intentForHomeScreen();
        finish();
    }

    @OnClick(R.id.no_wifi_view)
    void noWifiClick() {
        sendCallToServer();
    }

    @Override
    public void onBackPressed() {
        // super handles the back press first, then the same notification check as the back button
        // runs.
        super.onBackPressed();
        if (fromNotification)
            intentForHomeScreen();
        finish();
    }

    private void sendCallToServer() {
        // The scroll and item-click listeners are attached only on the online path, so a screen
        // that starts offline ignores scrolling and taps until noWifiClick retries.
        if (isOnline()) {
            noWifiView.setVisibility(View.GONE);
            getNutritionVideosData(0);
            fvList.setOnScrollListener(mEndlessScrollListener);
            fvList.setOnItemClickListener(this);
        } else {
            noWifiView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on items whose type is not video do nothing; the payload goes to the next screen as
        // an intent extra.
        Payload nutritionPayload = (Payload) parent.getItemAtPosition(position);
        if (nutritionPayload.getType().equalsIgnoreCase("video")) {
            Intent intent = new Intent(NutritionListActivity.this, VideoDetailActivity.class);
            intent.putExtra("nutritionPayload", nutritionPayload);
            startActivity(intent);
        }
    }

    /**
     * Throws NullPointerException if no instance has run onCreate yet, because rlBlack is still
     * null.
     */
    public static void setBackGround(boolean isBlack) {
        if (isBlack) {
            rlBlack.setVisibility(View.VISIBLE);
        } else {
            rlBlack.setVisibility(View.GONE);
        }
    }

    /**
     * Logs an event named by event, with one "Event" parameter holding eventType.
     */
    public void fireBaseAnalyticsCall(String event, String eventType) {
        Bundle bundle = new Bundle();
        bundle.putString("Event", eventType);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

}
