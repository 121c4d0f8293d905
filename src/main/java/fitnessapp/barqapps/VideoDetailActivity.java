/*
 * Loads and plays one workout video with its details. onCreate reads the caller's payload from the
 * intent extras and resolves the user id. setData then picks an id from the first payload present
 * and asks the server for the details. A successful reply is stored in detailPayload, and
 * setDataFields builds a paused ExoPlayer, fills the text views and builds the related-video
 * strip, whose taps reload this same screen. The player is released on pause and stop and rebuilt
 * on resume. setBackGroundVisibility passes a flag to the listing screen that matches the payload.
 */
package fitnessapp.barqapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.greenfrvr.hashtagview.HashtagView;
import com.squareup.picasso.Picasso;

import fitnessapp.barqapps.models.categoryvideos.Payload;
import fitnessapp.barqapps.models.detailvideos.RelatedVideo;
import fitnessapp.barqapps.models.detailvideos.VideosDetailModel;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with the video cache proxy as a CacheListener for the current URL, but ignores
 * the progress callbacks.
 */
public class VideoDetailActivity extends BaseActivity implements CacheListener {

    private static String TAG = "VideoDetailActivity";
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.featured_image)
    ImageView featuredImage;
    @BindView(R.id.main_detail)
    LinearLayout mainDetail;
    @BindView(R.id.hash_tag)
    HashtagView hashTag;
    @BindView(R.id.heading_text)
    TextView headingText;
    @BindView(R.id.hs_horizontal_view)
    HorizontalScrollView hsHorizontalView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_published)
    TextView tvPublished;
    @BindView(R.id.linear_video_details)
    LinearLayout LinearVideoDetails;
    @BindView(R.id.ll_horizontal_view)
    LinearLayout llHorizontalView;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_counter_views)
    TextView tvCounterViews;
    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;
    @BindView(R.id.iv_hamburg)
    ImageView ivHamburg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.fr_main)
    FrameLayout frMain;


    /**
     * Null until the first successful detail reply and replaced on each related-video load, which
     * is why onResume checks it before playing.
     */
    fitnessapp.barqapps.models.detailvideos.Payload detailPayload;

    private LayoutInflater layoutInflater;

    /**
     * Several of these may be non-null at once; setData and setBackGroundVisibility each take the
     * first non-null one in their own fixed order, and the two orders differ.
     */
    private fitnessapp.barqapps.models.featuredvideos.Payload featuredPayload;
    private fitnessapp.barqapps.models.featuredvideos.Payload featuredPayloadList;
    private fitnessapp.barqapps.models.freevideos.Payload freePayload;
    private fitnessapp.barqapps.models.freevideos.Payload freePayloadList;
    private Payload categoryPayload;
    fitnessapp.barqapps.models.search.Payload searchPayload;
    private fitnessapp.barqapps.models.nutrition.Payload nutritionPayload;
    /**
     * When set, a back press also opens the home screen.
     */
    boolean fromNotification;
    /**
     * Parsed with Integer.parseInt in setData, so a non-numeric value throws there.
     */
    private String videoId;
    private boolean isFree;

    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    private String proxyUrl;

    private SimpleCache mSimpleCache;
    private TrackSelector mTrackSelector;
    private Handler mMainHandler;
    private DataSource.Factory mDataSourceFactory;
    private DefaultBandwidthMeter mBandwidthMeter;
    private AdaptiveTrackSelection.Factory mAdaptiveTrackSelectionFactory;
    private DataSource.Factory mFactory;
    /**
     * Replaced on every playMedia call; stays null until the first one, a case stopMedia absorbs
     * through its catch.
     */
    private SimpleExoPlayer mSimpleExoPlayer;
    private LoopingMediaSource mLoopingMediaSource;
    private LoadControl mLoadControl;
    private SimpleExoPlayerView mSimpleExoPlayerView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String userId;
    @BindView(R.id.no_wifi_view)
    View noWifiView;
    private MediaSource mVideoSource;

    /**
     * Retries the whole load path, which also re-checks connectivity.
     */
    @OnClick(R.id.no_wifi_view)
    void onWifiClick() {
        setData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.video_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.bg_color_main));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.bg_color_main));

        setToolbarImageVisibility(ivHamburg, ivBack);
        ivHeartBeat.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mSimpleExoPlayerView = findViewById(R.id.video_controller);
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.videoDetailScreen,FirebaseAnalyticEvents.videoDetailScreenOpen);
        ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp));


        // With no extras, setData never runs and the screen keeps its initial layout state.
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            featuredPayload = (fitnessapp.barqapps.models.featuredvideos.Payload) bundle.getSerializable("featuredPayload");
            featuredPayloadList = (fitnessapp.barqapps.models.featuredvideos.Payload) bundle.getSerializable("featuredPayloadList");
            freePayload = (fitnessapp.barqapps.models.freevideos.Payload) bundle.getSerializable("freePayload");
            freePayloadList = (fitnessapp.barqapps.models.freevideos.Payload) bundle.getSerializable("freePayloadList");
            categoryPayload = (Payload) bundle.getSerializable("categoryPayload");
            searchPayload = (fitnessapp.barqapps.models.search.Payload) bundle.getSerializable("searchPayload");
            nutritionPayload = (fitnessapp.barqapps.models.nutrition.Payload) bundle.getSerializable("nutritionPayload");
            fromNotification = bundle.getBoolean("fromNotification");
            videoId = bundle.getString("videoId");
            isFree=bundle.getBoolean("is_free");



            // For paid content the login lookup is not guarded, so a missing login model throws
            // here; free content falls back to the id "1".
            if (freePayload == null && freePayloadList == null && !isFree) {
                userId = Singleton.getInstance().loginModel.getPayload().getUser().getId();
            } else {
                try {

                    userId = Singleton.getInstance().loginModel.getPayload().getUser().getId();

                } catch (Exception e) {
                    userId = "1";
                    e.printStackTrace();
                }
            }
            setData();
        }


    }

    /**
     * Makes the request only when online; otherwise it swaps the progress view for the no-wifi
     * view, whose click calls setData again.
     */
    private void getDetailData(int id) {

        if (isOnline()) {
            getDetailVideos(userId, id);

            // The progress view is restored here when recovering from the no-wifi or the empty
            // state.
            if (noWifiView.getVisibility() == View.VISIBLE) {
                noWifiView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

            } else if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
            }


        } else {
            progressLayout.setVisibility(View.GONE);
            noWifiView.setVisibility(View.VISIBLE);

        }


    }


    /**
     * Used both for the first load and for related-video taps. It sends the user id, the video id
     * as a string and the current language code, and the reply is handled on the main thread.
     */
    public void getDetailVideos(String userId, int id) {

        ApplicationData.getRestClient().createService(NetworkPostServices.class)
                .postDetailVideosData(userId, Integer.toString(id), Fitness24Utils.getAppUtils(this).getCurrentLang(this)).
                enqueue(new Callback<VideosDetailModel>() {
                    @Override
                    public void onResponse(Call<VideosDetailModel> call, Response<VideosDetailModel> response) {
                        try {
                            progressLayout.setVisibility(View.GONE);
                            // Success is the string "true", compared case-insensitively. Any other
                            // reply goes to the expired-subscription check, which throws on a null
                            // body, success or message; the catch below then shows the empty view.
                            if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                                mainDetail.setVisibility(View.VISIBLE);
                                detailPayload = response.body().getPayload();
                                setDataFields();
                            } else if (response.body().getMessage().equalsIgnoreCase("Your subscription is expired")) {
                                if (!userId.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(VideoDetailActivity.this, PremiumCodeActivity.class);
                                    startActivityForResult(intent, Constant.REQUEST_CODE_FINNISH);
                                } else {
                                    mainDetail.setVisibility(View.VISIBLE);

                                    Intent intent = new Intent(VideoDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            emptyView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<VideosDetailModel> call, Throwable t) {
                        // Network or parse failure shows the empty view, whose click retries
                        // through setData.
                        emptyView.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);

                    }

                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the premium screen, whatever its resultCode, clears the listing
        // background flag and closes this screen.
        if (requestCode == Constant.REQUEST_CODE_FINNISH) {
            setBackGroundVisibility(false);
            changePremiumValue(false);
            finish();
        }
    }



    /**
     * Fills the screen from detailPayload. The cache listener is registered for the raw URL, and
     * the player is also given the raw URL rather than the proxy one.
     */
    private void setDataFields() {
        HttpProxyCacheServer proxy = ApplicationData.getProxy(this);
        proxy.registerCacheListener(this, detailPayload.getUrl());
        proxyUrl = proxy.getProxyUrl(detailPayload.getUrl());

        playMedia(detailPayload.getUrl());


        // The scroll is posted 100 ms later so the strip has been laid out before it jumps to its
        // right end, where RTL content begins.
        if (isArabicLanguage()) {
            mainDetail.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hsHorizontalView.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);

        }
        List<String> keyWords = new ArrayList<>();


        // The tags, and each text field below, are only set when the new value exists, so a
        // related video without them keeps the previous video's values.
        if (detailPayload.getKeyword().size() > 0) {
            for (int i = 0; i < detailPayload.getKeyword().size(); i++) {
                keyWords.add(detailPayload.getKeyword().get(i).getTitle());
            }
            hashTag.setData(keyWords);
        }
        if (!isNullOrEmpty(detailPayload.getTitle())) {
            tvTitle.setText(detailPayload.getTitle());
        }

        if (!isNullOrEmpty(detailPayload.getViews())) {
            tvCounterViews.setText(detailPayload.getViews());
        }

        if (!isNullOrEmpty(detailPayload.getCreatedAt())) {

            tvPublished.setText(detailPayload.getCreatedAt());
        }
        if (!isNullOrEmpty(detailPayload.getDescriptions())) {
            tvDetail.setText(detailPayload.getDescriptions());
        }

        setRelatedVideosLayout();


    }



    /**
     * Clears the strip first so that repeated loads replace the related thumbnails instead of
     * appending to them.
     */
    void setRelatedVideosLayout() {


        llHorizontalView.removeAllViews();
        if (detailPayload.getRelatedVideo().size() > 0) {
            for (int i = 0; i < detailPayload.getRelatedVideo().size(); i++) {
                /**
                 * Inflating Layouts
                 */

                View rowView = layoutInflater.inflate(R.layout.related_video_item, null);

                ImageView ivRelated = rowView.findViewById(R.id.iv_related);


                // The placeholder shows until the thumbnail loads, or stays if the load fails.
                Picasso.with(this).load(detailPayload.getRelatedVideo().get(i).getThumb())
                        .placeholder(R.drawable.profile_placeholder)
                        .into(ivRelated);
                ivRelated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainDetail.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        // The tag is set a few lines further down, when the row is built, so by
                        // the time of any click it holds this row's RelatedVideo.
                        RelatedVideo relatedVideo = (RelatedVideo) v.getTag();

                        // Guests are sent to login, and the details they leave stay shown, as no
                        // request is made.
                        if (userId.equalsIgnoreCase("1")) {
                            mainDetail.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.GONE);
                            Intent intent = new Intent(VideoDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {

                            getDetailVideos(userId, relatedVideo.getId());
                        }

                        // Runs on every tap, including the branch that opens login.
                        setBackGroundVisibility(true);
                    }
                });
                ivRelated.setTag(detailPayload.getRelatedVideo().get(i));
                llHorizontalView.addView(rowView);
            }
        }

    }




    @OnClick(R.id.empty_view)
    void emptyViewClick() {
        setData();
    }

    /**
     * Checks the payloads in a fixed order and loads the first one's id; featuredImage is shown
     * for featured, category and notification entries and hidden for free and nutrition ones. A
     * search payload hides it only when isFree, and otherwise leaves it as it was.
     */
    private void setData() {
        if (featuredPayload != null) {
            getDetailData(featuredPayload.getId());
            featuredImage.setVisibility(View.VISIBLE);
        } else if (featuredPayloadList != null) {
            getDetailData(featuredPayloadList.getId());
            featuredImage.setVisibility(View.VISIBLE);
        } else if (freePayload != null) {
            getDetailData(freePayload.getId());
            featuredImage.setVisibility(View.INVISIBLE);
        } else if (freePayloadList != null) {
            getDetailData(freePayloadList.getId());
            featuredImage.setVisibility(View.INVISIBLE);
        } else if (categoryPayload != null) {
            getDetailData(categoryPayload.getId());
            featuredImage.setVisibility(View.VISIBLE);
        } else if (searchPayload != null) {
            getDetailData(searchPayload.getId());
            if ( isFree)
                featuredImage.setVisibility(View.INVISIBLE);
        } else if (nutritionPayload != null) {
            getDetailData(nutritionPayload.getId());
            featuredImage.setVisibility(View.INVISIBLE);
        } else if (!isNullOrEmpty(videoId)) {
            // Reached only when no payload came with the intent, for example from a notification
            // that carries just the id.
            getDetailData(Integer.parseInt(videoId));
            featuredImage.setVisibility(View.VISIBLE);
        }

        // Pads the details above the navigation bar, trimmed by 50 px when the bar is tall: 168 px
        // gives 118 px of padding, while 120 px stays 120 px. With no bar resource the padding is
        // 0.
        int bottomPadding = getNavigationBarHeight();
        if (getNavigationBarHeight() >= 140) {
            bottomPadding = getNavigationBarHeight() - 50;
        }

        LinearVideoDetails.setPadding(0, 0, 0, bottomPadding);


    }

    /**
     * Forwards the flag to a static setter on the listing activity that matches the payload.
     * Unlike setData, this checks the free payloads before the featured ones, and a notification
     * video id maps to HomeActivity.
     */
    private void setBackGroundVisibility(boolean b) {

        if (freePayload != null) {
            HomeActivity.setBackGround(b);
        } else if (freePayloadList != null) {
            FreeVideoListingActivity.setBackGround(b);
        } else if (featuredPayload != null) {
            HomeActivity.setBackGround(b);
        } else if (featuredPayloadList != null) {
            FVListingActivity.setBackGround(b);
        } else if (categoryPayload != null) {
            CategoryListingActivity.setBackGround(b);
        } else if (searchPayload != null) {
            SearchActivity.setBackGround(b);
        } else if (nutritionPayload != null) {
            NutritionListActivity.setBackGround(b);
        } else if (!isNullOrEmpty(videoId)) {
            HomeActivity.setBackGround(b);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The background flag is set to true on every rotation.
        setBackGroundVisibility(true);
        Configuration mNewConfig = getResources().getConfiguration();
        if (mNewConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mainDetail.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Fitness24Utils.getAppUtils(this).dpToPx(250));
            frMain.setLayoutParams(params);
            Fitness24Utils.getAppUtils(this).hideStatusBarOnTouch(this);
        } else if (mNewConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mainDetail.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params
                    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            frMain.setLayoutParams(params);
            FrameLayout.LayoutParams paramsFullScreen
                    = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Only landscape resets the player view's own layout params; portrait changes only the
            // outer frame.
            mSimpleExoPlayerView.setLayoutParams(paramsFullScreen);
            Fitness24Utils.getAppUtils(this).hideStatusBarOnTouch(this);

        }

    }

    @OnClick(R.id.iv_back)
    void setImageClick() {

    }

    /**
     * Playback is stopped and released on both pause and stop; resuming builds the player again
     * for the loaded video.
     */
    @Override
    protected void onPause() {
        // Stopping here releases the decoder as soon as the screen loses focus.
        super.onPause();

        stopMedia();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Fitness24Utils.getAppUtils(this).hideStatusBarOnTouch(this);
        // The player is rebuilt only after a detail reply has arrived; before that there is no
        // URL.
        if (detailPayload != null) {
            playMedia(detailPayload.getUrl());
        }

        try {

            // The user id is read again so that a login made while away from this screen is used
            // by the next related-video request; if the lookup fails, the id becomes "1".
            userId = Singleton.getInstance().loginModel.getPayload().getUser().getId();

        } catch (Exception e) {
            userId = "1";
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

         // Drops the listener registered in setDataFields so the proxy no longer holds this
         // activity.
         ApplicationData.getProxy(this).unregisterCacheListener(this);
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {

    }

    @Override
    public void onBackPressed() {
        // The base implementation finishes the activity first, and the background flag is cleared
        // afterwards.
        super.onBackPressed();
        setBackGroundVisibility(false);

        if (fromNotification) {
            intentForHomeScreen();
        }

    }



    /**
     * Logs an event named after the screen, with the event name under the "Event" key.
     */
    public void fireBaseAnalyticsCall(String screenName,String eventName) {
        Bundle params = new Bundle();
        params.putString("Event", eventName);
        mFirebaseAnalytics.logEvent(screenName, params);
    }

    /**
     * The previous player is released and a fresh one built on every call; it starts paused, so
     * the user must press play.
     */
    private void playMedia(String videoUrl) {
        // Releasing the old player first keeps a related-video load or a resume from leaving two
        // players running.
        stopMedia();
        mBandwidthMeter = new DefaultBandwidthMeter();
        //2. Create the track selection factory
        mAdaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(mBandwidthMeter);

        //3 Choose apposite track seletor
        mTrackSelector = new DefaultTrackSelector(mAdaptiveTrackSelectionFactory);


        //Load control for buffering
        mLoadControl = new DefaultLoadControl();

        //4- instantiate the player
        mSimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, mTrackSelector, mLoadControl);

        // Each new player must be attached to the view again, because the previous one was
        // released.
        mSimpleExoPlayerView.setPlayer(mSimpleExoPlayer);


        //5- Produces DataSource instance through which media data is loaded.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The user agent string is built from the video URL passed in as the application name.
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, videoUrl), bandwidthMeter);

        //6- Produces extracto instance for parsing the media data
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        //7- This is the MediaSource representing the media to be played
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(videoUrl), dataSourceFactory, extractorsFactory, null, null);
        mLoopingMediaSource = new LoopingMediaSource(videoSource);

        //8- Prepare the player
        mSimpleExoPlayer.prepare(videoSource);

        //9- Prepare the player Set when ready when video is ready to play   .true for autoplay
        mSimpleExoPlayer.setPlayWhenReady(false);

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Also called on pause; stopMedia tolerates the repeat because any exception is swallowed.
        stopMedia();
    }

    /**
     * Stops and then releases the current player. The catch covers calls made before the first
     * playMedia, when the field is still null.
     */
    private void stopMedia() {
        try {
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
        } catch (Exception e) {

        }
    }

    /**
     * Reads the platform's navigation_bar_height dimension in pixels and returns 0 when the
     * resource is missing or the lookup throws.
     */
    private int getNavigationBarHeight() {

        try {
            Resources resources = getResources();
            @SuppressLint("InternalInsetResource")
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when no such resource exists, so only positive ids are read.
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception ex) {

            return 0;
        }
        return 0;
    }

}
