/*
 * Builds the home screen: a side drawer with an expandable menu, two cover-flow carousels of free
 * and featured videos, an optional health graph and a heartbeat shortcut. onCreate runs MainData,
 * which forwards notification extras to VideoDetailActivity, loads the saved login into Singleton
 * and fills the drawer profile; setData then wires the carousels and the drawer. Each carousel is
 * first filled from the model cached in SharedPreferenceManager and is fetched again over Retrofit
 * when getPreviousMilliSeconds() is not positive or isMoreThanOneHours() is true; a successful
 * fetch rewrites the cache and rebuilds that adapter. Singleton.getInstance().loginModel is the
 * shared login state that gates menu items and carousel taps, and openLogoutDialog clears it along
 * with the stored credentials. The drawer opens from the right when isArabicLanguage() is true and
 * from the left otherwise.
 */
package fitnessapp.barqapps;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.hdodenhof.circleimageview.CircleImageView;

import fitnessapp.barqapps.adapter.CustomExpandableListAdapter;
import fitnessapp.barqapps.adapter.FeaturedVideosAdapter;
import fitnessapp.barqapps.adapter.FreeVideosAdapter;
import fitnessapp.barqapps.fragments.HealthGraphFragment;
import fitnessapp.barqapps.heartbeat.HeartRateMonitor;
import fitnessapp.barqapps.models.ResponseBase;
import fitnessapp.barqapps.models.featuredvideos.FeaturedVideosModel;
import fitnessapp.barqapps.models.freevideos.FreeVideosModel;
import fitnessapp.barqapps.models.freevideos.Payload;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.CustomScrollView;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.heading_text)
    TextView headingText;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    /**
     * Static so setBackGround can reach it without an instance; it is assigned with findViewById
     * in setViews, so it points at the view of the most recent HomeActivity to run setViews.
     */
    public static RelativeLayout rlBlack;
    @BindView(R.id.iv_profile)
    CircleImageView ivProfile;
    @BindView(R.id.tv_sign_out_in)
    TextView tvSignOutIn;
    @BindView(R.id.iv_hamburg)
    ImageView ivHamburg;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.no_wifi_view)
    View noWifiView;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.ll_drawer_layout)
    View llDrawerLayout;
    @BindView(R.id.ll_signIn_signUp)
    View signinSignup;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.ll_profile_text)
    LinearLayout llProfileText;
    @BindView(R.id.view_profile)
    TextView viewProfile;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.contractor_expandable)
    ExpandableListView contractorExpandable;
    @BindView(R.id.imageView)
    ImageView imageView;
    CharSequence mTitle;
    /**
     * Copied from the launching intent's extras by getNotificationBundle and passed on unchanged
     * to VideoDetailActivity.
     */
    private boolean fromNotification;
    private boolean isFree;
    String videoId;
    /**
     * Image string of the logged-in profile, as last read by setImage.
     */
    private String strProfile;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Scrolling of this view is switched off through stopScroll.
     */
    public
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;

    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;

    @BindView(R.id.main_horizontal_view)
    View main_horizontal_view;



    //ActionBarDrawerToggle Drawer

    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Recreated with a new adapter each time setExpandableListView runs.
     */
    private CustomExpandableListAdapter expandableListAdapter;
    /**
     * Group titles in menu order; their positions are the numbers the group and child click
     * handlers switch on, so reordering them in prepareListData changes which screen each row
     * opens.
     */
    List<String> listDataHeader;
    /**
     * Keyed by group title; the child-click handler reads a child's title as
     * listDataChild.get(listDataHeader.get(group)).get(child).
     */
    HashMap<String, List<String>> listDataChild;


    //FreeVideo Cover Flow ..................
    FreeVideosAdapter freeAdapter;

    FeatureCoverFlow freeCoverFlow;

    /**
     * The same instance is handed to FreeVideosAdapter, so it is cleared and refilled in place
     * rather than replaced. It stays null until setData creates it, which has to happen before
     * setFreeAdapterAdapters runs.
     */
    ArrayList<Payload> freePayloadsList = null;

    @BindView(R.id.tv_see_all)
    TextView tvSeeAll;

    @BindView(R.id.empty_view_featured)
    View emptyViewFeatured;
    @BindView(R.id.no_wifi_view_featured)
    View noWifiViewFeatured;
    @BindView(R.id.progress_layout_featured)
    View progressLayoutFeatured;

    FeaturedVideosAdapter featureAdapter;

    FeatureCoverFlow featuredCoverFlow;

    /**
     * Unlike the free list, this reference is swapped for the cached model's payload list whenever
     * a featured cache exists, and each new adapter is built over the current reference.
     */
    ArrayList<fitnessapp.barqapps.models.featuredvideos.Payload> featuredPayloadArrayList = null;
    /**
     * Heartbeat intent kept as a field so onRequestPermissionsResult can start it after the camera
     * permission is granted.
     */
    private Intent intent;
    /**
     * Request code passed with the camera permission check in heratClick and matched again in
     * onRequestPermissionsResult.
     */
    final int cameraCodee = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All screen setup happens here, once per creation; onResume then refreshes the parts that
        // can change while the user is on other screens.
        MainData();
    }

    /**
     * Order matters: analytics is obtained before any fireBaseAnalyticsCall can run, notification
     * extras are read first, setViews loads the login model into Singleton, and setData builds the
     * carousels and drawer last.
     */
    private void MainData() {
        Fitness24Utils.getAppUtils(this).ThreadPolicy();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A detail screen started here opens on top while this activity finishes building itself
        // underneath, so Back from it returns to a ready home screen.
        getNotificationBundle();
        setViews();
        setData();
    }

    private void getNotificationBundle() {
        // getExtras() is null when the intent carries no extras, and then nothing is read or
        // launched.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Absent keys give false for the booleans and null for videoId, so the detail screen
            // is launched only when fromNotification is explicitly true.
            fromNotification = bundle.getBoolean("fromNotification");
            videoId = bundle.getString("videoId");
            isFree = bundle.getBoolean("is_free");

            if (fromNotification) {
                Intent intent = new Intent(this, VideoDetailActivity.class);
                intent.putExtra("fromNotification", fromNotification);
                intent.putExtra("videoId", videoId);
                intent.putExtra("is_free", isFree);
                startActivity(intent);
            }
        }
    }

    private void setViews() {

        rlBlack = (RelativeLayout) findViewById(R.id.rl_black);

        // The login model is reloaded from preferences on every creation, replacing whatever
        // Singleton held before; a null result means the screen is shown as signed out.
        Singleton.getInstance().loginModel = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences();

        if (Singleton.getInstance().loginModel != null) {
            // The logged-in user's goals index is stored under SAVE_HASH_INDEX so it is available
            // from preferences.
            SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.SAVE_HASH_INDEX.getKey(), Singleton.getInstance().loginModel.getPayload().getProfile().getGoals_index());
        }

        setPremiumUser(Singleton.getInstance().loginModel);


        // With a null model the drawer keeps its signed-out look from the layout.
        setDrawerImage(Singleton.getInstance().loginModel);

        // Goals are only set online; offline the user sees a toast and the goals are not set
        // during this creation.
        if (isOnline()) {
            setUserGoals();
        } else {
            Fitness24Utils.getAppUtils(this).showToast(this, this.getResources().getString(R.string.please_check_internet));
        }

    }

    private void setData() {
        // The heading shows the app name string from resources.
        setToolBarHeight(llToolBar);
        setToolbarText(headingText, getResources().getString(R.string.app_name));
        // Both lists are created before either adapter setter runs, because each setter hands its
        // list to a new adapter.
        freePayloadsList = new ArrayList<>();
        featuredPayloadArrayList = new ArrayList<>();

        // This is the same test setLayoutId uses to choose main_activty, so the health graph
        // fragment is added only when that layout was inflated.
        if (isStepCounter() != null) {
            setHealthGraphLayout();
        }

        // When the stored time is positive and isMoreThanOneHours() is false, the carousels are
        // shown from cached models only. Otherwise each carousel is still set up from its cache
        // first and then fetched, so old data stays visible while the requests run.
        if (getPreviousMilliSeconds() > 0 && !isMoreThanOneHours()) {

            setFreeAdapterAdapters();
            setFeaturedAdapterAdapters();

        } else {

            setFreeAdapterAdapters();
            getFreVideosData();

            setFeaturedAdapterAdapters();
            getFeaVideosData();
        }

        //Firebase Performance
        Trace myTrace = FirebasePerformance.getInstance().newTrace("test_trace");
        myTrace.start();

        // Scrim colour and shadow are set here; the side that opens is chosen later by
        // toggleDrawer from the app language.
        mDrawerLayout.setScrimColor(ContextCompat.getColor(getApplicationContext(), R.color.drawer));
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        setExpandableListView();

        // Returning true consumes every touch event; the drawer toggles once a tap, on its up
        // event.
        ivHamburg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggleDrawer(mDrawerLayout);
                }
                return true;
            }
        });

        // The toggle only re-requests the options menu when the drawer opens or closes.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {


            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();

            }
        };
        // With the indicator disabled the toggle draws no icon of its own; taps on ivHamburg open
        // the drawer instead.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        setNavigationBarHeight(llDrawerLayout);
    }

    /**
     * Runs on every onResume and again on logout. Nothing is sent when there is no token; a guest,
     * or a login whose user id is empty, is registered as "0".
     */
    private void setUpForNotification() {
        String regId = Fitness24Utils.getAppUtils(this).getGCMToken();

        if (!isNullOrEmpty(regId)) {
            if (Singleton.getInstance().loginModel != null) {
                String user_id = Singleton.getInstance().loginModel.getPayload().getUser().getId();

                if (!isNullOrEmpty(user_id)) {
                    registerDevice(user_id, regId);
                } else {
                    registerDevice("0", regId);
                }
            } else {

                registerDevice("0", regId);
            }
        }
    }

    /**
     * Posts the user id and token with the device type, app type and app version. The reply is
     * matched on its message text, ignoring case: success does nothing, the version message opens
     * the update dialog, and the expiry message shows a toast only for premium users whose SDK
     * preference equals 1. A null body toasts the HTTP status message, and network failures are
     * ignored.
     */
    public void registerDevice(String userid, String registrationId) {

        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        Call<ResponseBase> responseCall = networkPostServices.postGcmToken(userid, Constant.DEVICE_TYPE, registrationId, Constant.APP_TYPE, Fitness24Utils.getAppUtils(this).appVersion());

        responseCall.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("true")) {

                    } else if (response.body().getMessage().equalsIgnoreCase("Update your app version")) {
                        // The reply can arrive after the user has left, and a dialog needs the
                        // window of a running activity.
                        if (!isFinishing()) {
                            openAppUpdateDialog();
                        }
                    } else if (isPremiumUser() && response.body().getMessage().equalsIgnoreCase("Your subscription is expired") && SharedPreferenceManager.getSharedInstance().getIntFromPreferences(AppConstants.SharedPreferenceKeys.SDK.getKey()) == 1) {
                        Toast.makeText(HomeActivity.this, "Your subscription is expired", Toast.LENGTH_SHORT).show();
                        // The login prompt is added only when no user is logged in at the time the
                        // reply arrives.
                        if (Singleton.getInstance().loginModel == null) {
                            LoginDialog();
                        }
                    }
                } else {
                    Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {

            }
        });
    }

    /**
     * Switches the drawer to its logged-in look: logout text, profile text shown and the default
     * image hidden. The full name replaces the layout text only when it is non-empty, and setImage
     * then tries to load the photo.
     */
    private void setDrawerImage(LoginModel model) {
        if (model != null) {
            tvSignOutIn.setText(getResources().getString(R.string.logout));
            llProfileText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);

            if (!isNullOrEmpty(model.getPayload().getUser().getFull_name())) {
                viewProfile.setText(model.getPayload().getUser().getFull_name());
            }

            setImage(model);
        }

    }

    /**
     * Called from setDrawerImage and from each onResume, so a photo changed on another screen
     * shows when the user returns. Glide shows profile_placeholder until the image loads; with no
     * profile or an empty image string the view keeps what it already shows.
     */
    private void setImage(LoginModel model) {
        if (model.getPayload().getProfile() != null) {
            strProfile = model.getPayload().getProfile().getImage();
            if (!isNullOrEmpty(strProfile)) {
                tvSignOutIn.setText(getResources().getString(R.string.logout));
                llProfileText.setVisibility(View.VISIBLE);
                Glide.with(this).load(strProfile).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder)).into(ivProfile);
            }
        }
    }

    @OnClick(R.id.ll_profile)
    public void llProfileClick() {
        // Profile editing opens only for a logged-in user, but the drawer is toggled either way.
        if (Singleton.getInstance().loginModel != null) {
            fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationDrawerEdit);

            startActivity(new Intent(this, EditProfileActivity.class));
        }
        toggleDrawer(mDrawerLayout);
    }

    /**
     * Shows or hides the dark overlay. rlBlack is null until setViews has run in some
     * HomeActivity, so this must only be called after that; onResume calls it with false to hide
     * the overlay on every return.
     */
    public static void setBackGround(boolean check) {
        if (check) {
            rlBlack.setVisibility(View.VISIBLE);
        } else {
            rlBlack.setVisibility(View.GONE);
        }
    }

    //Preparing ExpandableListView Adapter......................

    private void setExpandableListView() {

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // prepareListData fills both collections in place; the adapter and both click handlers
        // share these same instances.
        ApplicationData.prepareListData(this, listDataHeader, listDataChild);
        expandableListAdapter = new CustomExpandableListAdapter(this, listDataHeader, listDataChild);
        contractorExpandable.setAdapter(expandableListAdapter);

        // Listview Group click listener

        contractorExpandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // The arrow is set before the list changes state, so a group that is expanded now
                // gets the down arrow as it collapses, and a collapsed one gets the up arrow as it
                // expands.
                if (parent.isGroupExpanded(groupPosition)) {
                    ((ImageView) v.findViewById(R.id.iv_drop_down)).setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                } else {
                    ((ImageView) v.findViewById(R.id.iv_drop_down)).setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                }

                // Positions 0, 3 and 4 start nothing here and only expand or collapse; their
                // children, if any, are handled in onChildClick.
                switch (groupPosition) {
                    case 0:
                        break;

                    case 1:
                        // Training needs a login; a guest is sent to LoginActivity and the drawer
                        // is left as it is.
                        if (checkLogin()) {
                            fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationDrawerTraining);

                            Intent intent = new Intent(HomeActivity.this, Training_Schedule.class);
                            startActivity(intent);
                            toggleDrawer(mDrawerLayout);

                        } else {
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }

                        break;
                    case 2:

                        // Nutrition needs a login and premium: a logged-in non-premium user goes
                        // to PremiumCodeActivity, a guest to LoginActivity.
                        if (checkLogin()) {
                            if (isPremiumUser()) {
                                fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationNutrition);
                                Intent intent = new Intent(HomeActivity.this, NutritionListActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeActivity.this, PremiumCodeActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        break;

                    case 4:
                        break;

                    case 5:
                        // FAQ, contact and settings open for every user, logged in or not.
                        fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationDrawerFAQ);

                        Intent intent = new Intent(HomeActivity.this, FAQ_Activity_Main.class);
                        startActivity(intent);
                        break;

                    case 6:
                        //intent redirection to contact us
                        fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationDrawerContactUs);

                        Intent intent2 = new Intent(HomeActivity.this, ContactUsActivity.class);
                        startActivity(intent2);
                        break;

                    case 7:
                        fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationDrawerSettings);
                        Intent intent3 = new Intent(HomeActivity.this, SettingsActivity.class);
                        startActivity(intent3);
                        break;
                }
                if (groupPosition <= 2 && groupPosition >= 5) {
                    toggleDrawer(mDrawerLayout);

                }
                // Returning false lets the list run its normal expand or collapse after the work
                // above.
                return false;
            }
        });

        // Listview Group Expanded listener

        contractorExpandable.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group Collasped listener

        contractorExpandable.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int arg0) {

            }
        });

        // Listview on child click listener

        contractorExpandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Children of group 3 open a category listing for any user; children of every
                // other group open ChallengeActivity and need a login. catId comes from
                // childPosition alone, so the same child index gives the same id in either group.
                if (groupPosition == 3) {
                    fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationDrawerFeatureVideos);

                    String catName = listDataChild.get(
                            listDataHeader.get(groupPosition)).get(
                            childPosition);
                    int catId = ApplicationData.getCategoryVideoId(childPosition);

                    Intent intent = new Intent(HomeActivity.this, CategoryListingActivity.class);
                    intent.putExtra("catId", catId);
                    intent.putExtra("catName", catName);
                    startActivity(intent);
                }
                else {
                    if (checkLogin()) {
                        fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationDrawerTodaysChallenge);

                        String catName = listDataChild.get(
                                listDataHeader.get(groupPosition)).get(
                                childPosition);
                        int catId = ApplicationData.getCategoryVideoId(childPosition);
                        Singleton.getInstance().setChallenge_InfoBox(catId); //For ChallengeActivity
                        Intent intent = new Intent(HomeActivity.this, ChallengeActivity.class);
                        intent.putExtra("catId", catId);
                        intent.putExtra("catName", catName);
                        startActivity(intent);
                        toggleDrawer(mDrawerLayout);
                    } else {
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                // Every child tap ends with a toggle, which closes the drawer since the menu is
                // only tapped while it is open.
                toggleDrawer(mDrawerLayout);
                return false;
            }
        });

    }

    /**
     * Closes the drawer on the side the language uses, then closes whichever of the left or right
     * drawers is still reported open; exceptions from the first step are only printed.
     */
    private void setDrawerGravity() {
        try {
            if (isArabicLanguage()) {
                mDrawerLayout.closeDrawer(Gravity.END);
            } else {
                mDrawerLayout.closeDrawer(Gravity.START);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }

    }


    /**
     * Rebuilds the free carousel on each call: refills freePayloadsList from the cached model if
     * there is one, creates a new adapter and attaches a new click listener. With no cache the
     * list keeps its contents and the progress view is left as it was.
     */
    private void setFreeAdapterAdapters() {
        if (SharedPreferenceManager.getSharedInstance().getFreeVideosFromPreferences() != null) {
            progressLayout.setVisibility(View.GONE);
            FreeVideosModel model = SharedPreferenceManager.getSharedInstance().getFreeVideosFromPreferences();
            // Clearing first keeps a repeated call, such as after a fetch, from adding the same
            // videos twice.
            freePayloadsList.clear();
            freePayloadsList.addAll(model.getPayload());
        }
        //Setting Adapter
        freeAdapter = new FreeVideosAdapter(this, freePayloadsList, false);

        freeCoverFlow = (FeatureCoverFlow) findViewById(R.id.free_cover_flow);
        freeCoverFlow.setAdapter(freeAdapter);

        // Setting Click Listener on each element.

        freeCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Free videos open for every user; the payload is taken from the adapter and sent
                // to VideoDetailActivity as the freePayload extra.
                Payload payload = (Payload) parent.getAdapter().getItem(position);

                Intent intent = new Intent(HomeActivity.this, VideoDetailActivity.class);
                intent.putExtra("freePayload", payload);
                startActivity(intent);
            }
        });

        freeCoverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
            @Override
            public void onScrolledToPosition(int position) {

            }

            @Override
            public void onScrolling() {

            }
        });
    }

    private void setFeaturedAdapterAdapters() {
        // Unlike the free setter, this first resets the featured status views, so an error view
        // that is showing is swapped for the progress view.
        setFeaturedLayoutVisibility();
        if (SharedPreferenceManager.getSharedInstance().getFeaturedVideosFromPreferences() != null) {
            progressLayoutFeatured.setVisibility(View.GONE);
            FeaturedVideosModel featuredVideosModel = SharedPreferenceManager.getSharedInstance().getFeaturedVideosFromPreferences();
            // The cast assumes the model's payload list is an ArrayList, and the adapter below is
            // built over this new reference.
            featuredPayloadArrayList = (ArrayList<fitnessapp.barqapps.models.featuredvideos.Payload>) featuredVideosModel.getPayload();
        }
        //Setting Adapter
        featureAdapter = new FeaturedVideosAdapter(this, featuredPayloadArrayList, false);

        featuredCoverFlow = (FeatureCoverFlow) findViewById(R.id.featured_cover_flow);
        featuredCoverFlow.setAdapter(featureAdapter);

        // Setting Click Listener on each element.

        featuredCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Featured videos need a login and premium; otherwise the user goes to
                // LoginActivity or PremiumCodeActivity.
                if (checkLogin()) {
                    if (isPremiumUser()) {
                        fitnessapp.barqapps.models.featuredvideos.Payload payload = (fitnessapp.barqapps.models.featuredvideos.Payload) parent.getAdapter().getItem(position);

                        Intent intent = new Intent(HomeActivity.this, VideoDetailActivity.class);
                        intent.putExtra("featuredPayload", payload);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeActivity.this, PremiumCodeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        featuredCoverFlow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
            @Override
            public void onScrolledToPosition(int position) {

            }

            @Override
            public void onScrolling() {

            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mDrawerToggle != null) {


            // onPostCreate follows onCreate, so the toggle built in setData normally exists here.
            mDrawerToggle.syncState();
        }
    }


    /**
     * A new HealthGraphFragment is placed into ll_health_graph through ApplicationData.setFragment
     * on each creation.
     */
    private void setHealthGraphLayout() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        HealthGraphFragment healthGraphFragment = new HealthGraphFragment();
        ApplicationData.setFragment(healthGraphFragment, fragmentManager, R.id.ll_health_graph);

    }

    public void stopScroll() {
        scrollView.setEnableScrolling(false);
    }


    /**
     * Picks main_activty when isStepCounter() is non-null and main_activty_kitkat otherwise,
     * calling MultiDex.install only on the second path. setData repeats the same test before
     * adding the health graph.
     */
    @Override
    protected int setLayoutId() {
        int id = 0;

        if (isStepCounter() != null) {
            id = R.layout.main_activty;
        } else {
            MultiDex.install(this);
            id = R.layout.main_activty_kitkat;
        }

        return id;
    }

    /**
     * Used for the first load and for retries from the empty and no-wifi views: online it swaps
     * any error view for the progress view and fetches; offline it hides progress and shows
     * no_wifi_view.
     */
    private void getFreVideosData() {
        if (isOnline()) {
            setFreeLayoutVisibility();
            getFreeVideos();
        } else {
            progressLayout.setVisibility(View.GONE);
            noWifiView.setVisibility(View.VISIBLE);
        }
    }

    private void getFeaVideosData() {
        if (isOnline()) {
            setFeaturedLayoutVisibility();
            getFeaturedVideos();
        } else {
            progressLayoutFeatured.setVisibility(View.GONE);
            noWifiViewFeatured.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only acts when an error view is showing, checking no-wifi first; if neither is visible the
     * progress view keeps whatever state it has.
     */
    private void setFreeLayoutVisibility() {
        if (noWifiView.getVisibility() == View.VISIBLE) {
            noWifiView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        } else if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setFeaturedLayoutVisibility() {

        if (noWifiViewFeatured.getVisibility() == View.VISIBLE) {
            noWifiViewFeatured.setVisibility(View.GONE);
            progressLayoutFeatured.setVisibility(View.VISIBLE);
        } else if (emptyViewFeatured.getVisibility() == View.VISIBLE) {
            emptyViewFeatured.setVisibility(View.GONE);
            progressLayoutFeatured.setVisibility(View.VISIBLE);
        }

    }

    public void getFreeVideos() {

        // Requests a page of free videos using Singleton's limit and offSet as strings, plus the
        // current language.
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        Call<FreeVideosModel> getFreeVideos = networkPostServices.postFreeVideosData(Integer.toString(Singleton.getInstance().limit), Integer.toString(Singleton.getInstance().offSet), Fitness24Utils.getAppUtils(this).getCurrentLang(this));

        getFreeVideos.enqueue(new Callback<FreeVideosModel>() {
            @Override
            public void onResponse(Call<FreeVideosModel> call, Response<FreeVideosModel> response) {
                try {
                    progressLayout.setVisibility(View.GONE);
                    // Only a success reply is cached and stamped under DASHBOARD_REFRESH_DB_TIME.
                    // Any other reply shows the empty view only when the list holds nothing, so
                    // cached videos stay on screen after a bad reply.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        SharedPreferenceManager.getSharedInstance().saveFreeVideosModel(response.body());
                        SharedPreferenceManager.getSharedInstance().setLongInPreferences(AppConstants.SharedPreferenceKeys.DASHBOARD_REFRESH_DB_TIME.getKey(), System.currentTimeMillis());

                        // Rebuilding the adapter re-reads the cached model, which was just saved,
                        // and refills freePayloadsList with its payloads.
                        setFreeAdapterAdapters();

                    } else if (freePayloadsList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FreeVideosModel> call, Throwable t) {
                // A network failure shows the empty view even when cached items are still listed.
                progressLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Same request shape as getFreeVideos, but it never writes DASHBOARD_REFRESH_DB_TIME; only the
     * free fetch records that time.
     */
    public void getFeaturedVideos() {
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        Call<FeaturedVideosModel> getFeaturedVideos = networkPostServices.postFeaturedVideosData(Integer.toString(Singleton.getInstance().limit), Integer.toString(Singleton.getInstance().offSet), Fitness24Utils.getAppUtils(this).getCurrentLang(this));

        getFeaturedVideos.enqueue(new Callback<FeaturedVideosModel>() {
            @Override
            public void onResponse(Call<FeaturedVideosModel> call, Response<FeaturedVideosModel> response) {
                try {

                    progressLayoutFeatured.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {

                        // The payloads are appended to the current list, then
                        // setFeaturedAdapterAdapters swaps the reference to the payload of
                        // whatever getFeaturedVideosFromPreferences returns after the save.
                        featuredPayloadArrayList.addAll(response.body().getPayload());
                        SharedPreferenceManager.getSharedInstance().saveFeaturedVideosModel(response.body());
                        setFeaturedAdapterAdapters();
                    } else if (featuredPayloadArrayList.size() > 0) {
                        emptyViewFeatured.setVisibility(View.GONE);
                    } else {
                        emptyViewFeatured.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emptyViewFeatured.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FeaturedVideosModel> call, Throwable t) {
                progressLayoutFeatured.setVisibility(View.GONE);
                emptyViewFeatured.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.iv_search)
    void callSearch() {
        openSearchActivity(this);
    }

    @OnClick(R.id.ll_see_all)
    void onSeeAllClick() {
        // Each See all screen opens only when its carousel holds at least one item; otherwise the
        // tap does nothing.
        if (featuredPayloadArrayList.size() > 0) {
            startActivity(new Intent(this, FVListingActivity.class));
        }
    }

    @OnClick(R.id.ll_see_all_free)
    void onSeeAllFreeClick() {
        if (freePayloadsList.size() > 0) {
            startActivity(new Intent(this, FreeVideoListingActivity.class));
        }
    }

    @OnClick(R.id.no_wifi_view)
    void onWifiClick() {
        // Tapping either free error view retries the free fetch; the two featured handlers below
        // do the same for featured videos.
        getFreVideosData();
    }

    @OnClick(R.id.empty_view)
    void emptyViewClick() {
        getFreVideosData();
    }

    @OnClick(R.id.no_wifi_view_featured)
    void onWifiClickFeatured() {
        getFeaVideosData();
    }

    @OnClick(R.id.empty_view_featured)
    void emptyViewClickFeatured() {
        getFeaVideosData();
    }

    @OnClick(R.id.iv_heartbeat)
    void heratClick() {

        // HeartRateMonitor starts right away only when checkPermission returns true; otherwise
        // launching is left to onRequestPermissionsResult, which matches on cameraCodee.
        if (Fitness24Utils.getAppUtils(this).checkPermission(this, Manifest.permission.CAMERA, cameraCodee)) {
            intent = new Intent(this, HeartRateMonitor.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on a camera result with at least one entry whose first entry is granted; the
        // permission is checked again before the intent field is set and started.
        if ((requestCode == cameraCodee) && (grantResults.length > 0)
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (Fitness24Utils.getAppUtils(getApplicationContext()).checkPermission(this, Manifest.permission.CAMERA, cameraCodee)) {
                intent = new Intent(this, HeartRateMonitor.class);
            }
            startActivity(intent);

        }
    }

    @OnClick(R.id.ll_signIn_signUp)
    void signInSignUpClick() {

        // The event is logged on every tap, whether it leads to login or logout.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.navigationDrawerSignIn);

        // The same row logs out a logged-in user after confirmation or opens login for a guest;
        // the drawer is toggled in both cases.
        if (Singleton.getInstance().loginModel != null) {
            openLogoutDialog();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        toggleDrawer(mDrawerLayout);
    }


    @Override
    public void onBackPressed() {

        // Back first closes an open drawer on the language's side and stops there; only with that
        // drawer closed does Back leave the screen, with finish() ending the activity.
        if (isArabicLanguage()) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                return;
            }
        } else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }


        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The toolbar is hidden while paused and shown again in onResume.
        llToolBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return: logs the screen view, clears the challenge flag in Singleton and
        // logs the open event.
        ApplicationData.getInstance().trackScreenView("Home Screen");
        Singleton.getInstance().setChallengeActivities(false);
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.homeScreen, FirebaseAnalyticEvents.homeScreenOpen);
        // The push token is re-sent on each resume, so a login made on another screen is
        // registered with its user id.
        setUpForNotification();
        if (Singleton.getInstance().loginModel != null) {
            setImage(Singleton.getInstance().loginModel);
        }

        setBackGround(false);
        llToolBar.setVisibility(View.VISIBLE);

        // A drawer-open request left in Singleton by another screen is acted on once and then
        // cleared.
        if (Singleton.getInstance().getDrawerState()) {
            toggleDrawer(mDrawerLayout);
            Singleton.getInstance().setDrawerState(false);
        }
    }

    /**
     * RIGHT is used for Arabic and LEFT otherwise. DrawerLayout throws when no drawer sits on the
     * requested side; that exception is only printed here, so the tap then does nothing.
     */
    private void toggleDrawer(DrawerLayout mDrawer) {

        try {
            if (isArabicLanguage()) {
                if (mDrawer.isDrawerOpen(Gravity.RIGHT))
                    mDrawer.closeDrawer(Gravity.RIGHT);
                else
                    mDrawer.openDrawer(Gravity.RIGHT);
            } else {
                if (mDrawer.isDrawerOpen(Gravity.LEFT))
                    mDrawer.closeDrawer(Gravity.LEFT);
                else
                    mDrawer.openDrawer(Gravity.LEFT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Asks for confirmation; No just dismisses and keeps the login.
     */
    public void openLogoutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.you_want_to_logout));

        builder.setPositiveButton(getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The token is sent before the login is cleared, so this call still reads the
                // user's id; the registration is queued with that id before the fields below are
                // reset.
                setUpForNotification();

                // The saved login, password and mobile number are blanked and Singleton's model
                // nulled, so checkLogin and the drawer treat the user as a guest afterwards.
                SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.LOGIN_MODEL.getKey(), "");
                SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.PASS.getKey(), "");
                Singleton.getInstance().loginModel = null;
                SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.MOBILE_NUMBER, "");
                tvSignOutIn.setText(getResources().getString(R.string.sign_in_signup));
                llProfileText.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                ivProfile.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.profile_placeholder));

                // The premium flag is reset so premium screens are closed again until a new login.
                SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(AppConstants.SharedPreferenceKeys.PREMIUM.getKey(), false);

                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * The store app is tried through a market URI, and when no app can handle it the store page
     * opens in a browser instead.
     */
    public void openAppUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.update_availabe));
        builder.setMessage(getResources().getString(R.string.update_availabe_message));
        builder.setPositiveButton(getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();

        // The dialog cannot be closed by tapping outside, and the key listener consumes every key;
        // Back closes both the dialog and this activity, so the user either updates or leaves.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,

                                 KeyEvent event) {

                switch (keyCode) {

                    case KeyEvent.KEYCODE_BACK:
                        finish();
                        alertDialog.dismiss();

                }
                return true;
            }
        });
        alertDialog.show();
    }

    /**
     * Logs an event named by the first argument, with the second stored under the "Event"
     * parameter. mFirebaseAnalytics is set in MainData, so this must not be called before
     * onCreate.
     */
    public void fireBaseAnalyticsCall(String trackScreenName, String eventName) {
        Bundle screenName = new Bundle();
        screenName.putString("Event", eventName);
        mFirebaseAnalytics.logEvent(trackScreenName, screenName);
    }

    /**
     * Offers only a Yes button that opens LoginActivity; tapping outside does not close it.
     */
    public void LoginDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.note));
        builder.setMessage(getResources().getString(R.string.login_msg));

        builder.setPositiveButton(getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,

                                 KeyEvent event) {

                // Unlike the update dialog, Back only dismisses this dialog and keeps the
                // activity; all other keys are consumed.
                switch (keyCode) {

                    case KeyEvent.KEYCODE_BACK:
                        alertDialog.dismiss();

                }
                return true;
            }
        });
        alertDialog.show();
    }

}
