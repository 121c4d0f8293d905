/*
 * Shows a paged list of videos for one category and routes taps to the detail, premium or login
 * screen. onCreate sets up the toolbar, logs an analytics event and attaches an adapter over
 * categoryPayloadArrayList. When the launching intent carries a usable id and name, it requests
 * page 0. Later pages are requested from the scroll listener, and each successful response appends
 * to the same list before the adapter is notified, so rows build up across pages. The static
 * rlBlack lets other code toggle a dark overlay through setBackGround once onCreate has assigned
 * it.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.adapter.CategoryVideosAdapter;
import fitnessapp.barqapps.models.categoryvideos.CategoryVideosModel;
import fitnessapp.barqapps.models.categoryvideos.Payload;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.EndlessScrollListener;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryListingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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

    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;

    @BindView(R.id.progress_layout)
    View progressLayout;

    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Both come from the launching intent; with catId 0 or an empty catName no request is ever
     * made.
     */
    private int catId;
    private String catName;
    /**
     * Static so setBackGround can reach it without an instance; it holds the overlay of whichever
     * instance ran onCreate last.
     */
    public static RelativeLayout rlBlack;
    CategoryVideosAdapter categoryVideosAdapter;
    /**
     * Handed to the adapter in setAdapter; each good response appends here and then notifies the
     * adapter.
     */
    ArrayList<Payload> categoryPayloadArrayList;
    Call<CategoryVideosModel> categoryVideosCall;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected int setLayoutId() {
        return R.layout.video_listing_layout;
    }

    // Search Button Click
    @OnClick(R.id.iv_search)
    void callSearch() {
        openSearchActivity(CategoryListingActivity.this);
    }



    /**
     * Shows the bottom progress bar and requests one less than the listener's page number, so page
     * 2 sends a page value of 1.
     */
    private EndlessScrollListener mEndlessScrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            progressBar.setVisibility(View.VISIBLE);
            getCategoryVideosData(page - 1);
        }
    };


    // when Activity is visible and its onResume is called set toolbar visible
    @Override
    protected void onResume() {
        super.onResume();
        llToolBar.setVisibility(View.VISIBLE);
    }

    // when Activity is in background and its onPause is called set toolbar invisible
    @Override
    protected void onPause() {
        super.onPause();
        llToolBar.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.iv_back)
    void setImageClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlBlack=(RelativeLayout)findViewById(R.id.rl_black);
        setToolBarHeight(llToolBar);
        // Must run before the next line, since fireBaseAnalyticsCall logs through this instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.videoListScreen,FirebaseAnalyticEvents.videoListScreenOpen);
        setToolbarImageVisibility(ivHamburg, ivBack);
        ivHamburg.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivHeartBeat.setVisibility(View.INVISIBLE);
        // The list and adapter exist before any request, so the callback always has a list to
        // append to and an adapter to notify.
        categoryPayloadArrayList = new ArrayList<>();
        setAdapter();


        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            catId = bundle.getInt("catId");
            catName = bundle.getString("catName");
            // A non-empty name and a non-zero id are both required; otherwise no request goes out
            // and the list stays empty.
            if (!isNullOrEmpty(catName) && catId != 0) {
                setToolbarText(headingText, catName);
                getCategoryVideosData(0);
            }
        }

        fvList.setOnScrollListener(mEndlessScrollListener);
        fvList.setOnItemClickListener(this);
    }

    private void getCategoryVideosData(int pageCount) {
        // When offline only a snackbar is shown; no request is made and the list is left as it is.
        if (isOnline()) {
            getVideoByCategory(pageCount);
        } else
            Fitness24Utils.getAppUtils(CategoryListingActivity.this).snakeBar(rlMain, getResources()
                    .getString(R.string.please_check_internet));
    }


    private void getVideoByCategory(int page) {

        // Sends the page size from the Singleton, the page value, the current language and the
        // category id, all as strings; a limit of 10 on page 1 sends "10" and "1".
        categoryVideosCall = ApplicationData.getRestClient().createService(NetworkPostServices.class)
                .postCategoryVideosData(Integer.toString(Singleton.getInstance().limit), Integer.toString(page), Fitness24Utils.getAppUtils(CategoryListingActivity.this).getCurrentLang(this), String.valueOf(catId));
        categoryVideosCall.enqueue(new retrofit2.Callback<CategoryVideosModel>() {
            @Override
            public void onResponse(Call<CategoryVideosModel> call, Response<CategoryVideosModel> response) {
                try {
                    progressLayout.setVisibility(View.GONE);
                    // Rows are appended only when there is a body, a non-empty payload and a
                    // success value of "true" in any letter case; the checks run left to right, so
                    // a null body never reaches getPayload.
                    if (response.body() != null && response.body().getPayload().size() > 0 && response.body().getSuccess().equalsIgnoreCase("true")) {
                        categoryPayloadArrayList.addAll(response.body().getPayload());
                        fvList.setVisibility(View.VISIBLE);
                        categoryVideosAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // An empty or rejected later page leaves existing rows in place; the empty
                        // view appears only when nothing has been loaded yet.
                        if (categoryPayloadArrayList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any exception while handling the response, such as a null payload or success
                    // value, shows the empty view and leaves the progress bar as it was.
                    e.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<CategoryVideosModel> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Rows already shown stay on their own, as for an empty later page.
                emptyView.setVisibility(categoryPayloadArrayList.size() > 0 ? View.GONE : View.VISIBLE);

            }

        });


    }


    /**
     * Shows the overlay when b is true and hides it with GONE otherwise; rlBlack is set only in
     * onCreate, so a call before any instance exists fails on null.
     */
    public static void setBackGround(boolean b){
        if (b){
            rlBlack.setVisibility(View.VISIBLE);
        }else {
            rlBlack.setVisibility(View.GONE);
        }
    }

    void setAdapter() {
        categoryVideosAdapter = new CategoryVideosAdapter(this, categoryPayloadArrayList);
        fvList.setAdapter(categoryVideosAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Not logged in opens login, and logged in without premium opens the premium code screen;
        // only premium users get the tapped Payload passed as "categoryPayload" to the detail
        // screen.
        if (checkLogin()) {
            if (isPremiumUser()) {
                Payload mModel = (Payload) parent.getItemAtPosition(position);
                Intent intent = new Intent(CategoryListingActivity.this, VideoDetailActivity.class);
                intent.putExtra("categoryPayload", mModel);
                startActivity(intent);
            } else {
                Intent intent = new Intent(CategoryListingActivity.this, PremiumCodeActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(CategoryListingActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Logs eventName with value under the key "Event"; mFirebaseAnalytics must already be set by
     * onCreate.
     */
    public void fireBaseAnalyticsCall(String eventName,String value) {
        Bundle bundle = new Bundle();
        bundle.putString("Event",value);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

}
