/*
 * Lists featured videos. onCreate fills the list from the model stored in shared preferences.
 * Scrolling near the end asks the server for more through Retrofit and appends the results to the
 * same list the adapter reads. A tap on an item opens the video details, the premium-code screen
 * or the login screen, depending on login and premium checks. The static rlBlack and setBackGround
 * let other code dim the screen without a reference to the activity. Views and the back and search
 * taps are wired by FVListingActivity_ViewBinding.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import fitnessapp.barqapps.adapter.FeaturedVideosAdapter;
import fitnessapp.barqapps.models.featuredvideos.FeaturedVideosModel;
import fitnessapp.barqapps.models.featuredvideos.Payload;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.EndlessScrollListener;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FVListingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Static, so setBackGround works without an instance. It holds the view from the latest
     * onCreate and stays null until onCreate has run.
     */
    public static RelativeLayout rlBlack;
    FeaturedVideosAdapter featuredVideosAdapter;
    FeaturedVideosModel featuredVideosModel;
    /**
     * The list the adapter displays; server pages are appended to it and shown after
     * notifyDataSetChanged.
     */
    ArrayList<Payload> featuredPayloadArrayList;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.fv_list)
    ListView fvList;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.heading_text)
    TextView headingText;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.iv_hamburg)
    ImageView ivHamburg;
    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int setLayoutId() {
        return R.layout.video_listing_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rl_black is looked up directly rather than bound, so that the static field can hold it.
        rlBlack = (RelativeLayout) findViewById(R.id.rl_black);

        setToolBarHeight(llToolBar);
        setToolbarText(headingText, getResources().getString(R.string.featured_videos));
        setToolbarImageVisibility(ivHamburg, ivBack);
        ivHeartBeat.setVisibility(View.INVISIBLE);
        featuredPayloadArrayList = new ArrayList<>();
        featuredVideosModel = SharedPreferenceManager.getSharedInstance().getFeaturedVideosFromPreferences();
        // Builds the first page from cached data; addAll throws if the stored payload list is
        // null.
        featuredPayloadArrayList.addAll(featuredVideosModel.getPayload());
        // The data is already local, so the list is shown at once and the loading layout is
        // hidden.
        fvList.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        setAdapter();
        fvList.setOnScrollListener(mEndlessScrollListener);
        fvList.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_back)
    void setImageClick() {
        finish();
    }

    @OnClick(R.id.iv_search)
    void callSearch() {
        openSearchActivity(this);
    }

    /**
     * The adapter receives the same list instance, so later appends reach it without creating a
     * new adapter.
     */
    void setAdapter() {
        featuredVideosAdapter = new FeaturedVideosAdapter(this, featuredPayloadArrayList, true);
        fvList.setAdapter(featuredVideosAdapter);
    }

    private EndlessScrollListener mEndlessScrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // The listener's page number minus one is sent as the offset, so page 2 requests
            // offset 1.
            getFeaVideosData(page - 1);
        }
    };

    /**
     * When offline, only a snackbar appears and no request is made.
     */
    private void getFeaVideosData(int value) {
        if (isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
            getFeaturedVideos(value);
        } else {
            Fitness24Utils.getAppUtils(this).snakeBar(rlMain, getResources().getString(R.string.please_check_internet));
        }
    }

    /**
     * The limit from Singleton, the offset and the current language are all sent as strings, so
     * offset 1 becomes "1".
     */
    public void getFeaturedVideos(int offset) {
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        Call<FeaturedVideosModel> featuredVideosCall = networkPostServices
                .postFeaturedVideosData(Integer.toString(Singleton.getInstance().limit),
                        Integer.toString(offset), Fitness24Utils.getAppUtils(this).getCurrentLang(this));
        featuredVideosCall.enqueue(new Callback<FeaturedVideosModel>() {
            @Override
            public void onResponse(Call<FeaturedVideosModel> call, Response<FeaturedVideosModel> response) {
                try {
                    // Only a body whose success field equals "true" in any case adds items. Any
                    // other response just hides the loading bar.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        progressBar.setVisibility(View.GONE);
                        featuredPayloadArrayList.addAll(response.body().getPayload());
                        // The adapter is checked for null before it is refreshed.
                        if (featuredVideosAdapter != null) featuredVideosAdapter.notifyDataSetChanged();
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FeaturedVideosModel> call, Throwable t) {
                // The loading bar is hidden and the user is told to check the connection, whatever
                // the cause of the failure.
                progressBar.setVisibility(View.GONE);
                Fitness24Utils.getAppUtils(FVListingActivity.this).snakeBar(rlMain, getResources().getString(R.string.please_check_internet));
            }

        });
    }

    /**
     * true shows the dark overlay; false removes it from layout with GONE.
     */
    public static void setBackGround(boolean isShow) {
        if (isShow) {
            rlBlack.setVisibility(View.VISIBLE);
        } else {
            rlBlack.setVisibility(View.GONE);
        }
    }

    /**
     * The login check comes before the premium check, so a logged-out user always goes to login.
     * The tapped Payload goes into the intent under "featuredPayloadList", the key
     * VideoDetailActivity must read.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (checkLogin()) {
            if (isPremiumUser()) {
                Payload payload = (Payload) parent.getItemAtPosition(position);
                Intent i = new Intent(FVListingActivity.this, VideoDetailActivity.class);
                i.putExtra("featuredPayloadList", payload);
                startActivity(i);
            } else {
                startActivity(new Intent(this, PremiumCodeActivity.class));
            }
        } else {
            startActivity(new Intent(FVListingActivity.this, LoginActivity.class));
        }
    }
}
