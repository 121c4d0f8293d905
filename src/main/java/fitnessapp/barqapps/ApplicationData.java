/*
 * Sets up process-wide services when the application starts: crash reporting, deep links,
 * analytics, Facebook events, a sensor service, the image loader, app singletons, locale and
 * preferences. It then offers static helpers that screens share: analytics tracking through one
 * tracker, a lazily built video cache proxy, fragment swapping, date formatting and
 * navigation-menu data. Several helpers keep state in static fields, so getInstance returns null
 * until onCreate has run. The menu helpers pair up by position: prepareListData fills the category
 * list in the same order that getCategoryVideoId maps positions to ids.
 */
package fitnessapp.barqapps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.RestClient;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.AnalyticsTrackers;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.LocaleHelper;
import fitnessapp.barqapps.utils.SensorListener;
import fitnessapp.barqapps.utils.Utils;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * MultiDexApplication is the base class so that classes beyond the first dex file can load.
 * attachBaseContext also installs MultiDex before any other startup code runs.
 */
public class ApplicationData extends MultiDexApplication {

    public static RestClient restClient;
    public static Bundle bundle;
    public static int size;
    /**
     * Used only to derive size below.
     */
    public static final int MAX_WIDTH = 1024;
    public static final int MAX_HEIGHT = 768;
    public static File file;
    public static int navBarHeight = 0;
    /**
     * Log tag for date-conversion failures in getConvertDateForUpdate.
     */
    private static String TAG = "Fitness24 - ApplicationData";
    private static ApplicationData mInstance;
    /**
     * Built on first call to getProxy and kept for the life of the application object.
     */
    private HttpProxyCacheServer proxy;

    static {
        // Side length of a square with roughly the pixel count of 1024 by 768: sqrt(786432) is
        // about 886.8, and ceil makes it 887.
        size = (int) Math.ceil(Math.sqrt(MAX_WIDTH * MAX_HEIGHT));
    }

    @Override
    public void onCreate() {
        // mInstance is set only here, so getInstance returns null for any caller that runs before
        // this method.
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        mInstance = this;

        // Branch logging for  debugging
        Branch.enableLogging();

        // Branch object initialization
        Branch branch = Branch.getAutoInstance(this);

        branch.enableFacebookAppLinkCheck();
        // The tracker is requested once here so it already exists when the track methods call
        // getGoogleAnalyticsTracker.
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
        FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);
        startService(new Intent(this, SensorListener.class));
        initUniversalImageLoader();
        // Singletons must be created before the next line, which reads the language flag from
        // Singleton.getInstance().
        initSingletons();
        LocaleHelper.onCreate(this, Singleton.getInstance().english);
        SharedPreferenceManager.getSharedInstance().initiateSharedPreferences(this);
    }


    /**
     * Returns the instance stored in onCreate; it does not create one.
     */
    public static synchronized ApplicationData getInstance() {
        return mInstance;
    }

    /**
     * Each call asks AnalyticsTrackers for the APP target, so every track method sends through the
     * same tracker.
     */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
    }

    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();

        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Asks Analytics to send queued hits now, so the screen view goes out without waiting for
        // the periodic batch.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }

    /**
     * A null exception is ignored. Any other exception is reported as non-fatal, with a
     * description built from the current thread's name and the exception.
     */
    public void trackException(Exception e) {
        if (e != null) {
            Tracker t = getGoogleAnalyticsTracker();

            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(this, null) // Context and optional collection of package names
                                    // to be used in reporting the exception.
                                    .getDescription(Thread.currentThread().getName(), e))        // The name of the thread on which the exception occurred.
                    .setFatal(false)
                    .build()
            );
        }
    }

    /**
     * Any of the three strings is passed to the builder as given, so null values are not checked
     * here.
     */
    public void trackEvent(String category, String action, String label) {
        Tracker t = getGoogleAnalyticsTracker();

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * The context's application context must be this class, or the cast throws ClassCastException.
     * The first call builds the proxy and later calls reuse it. The check and assignment are not
     * synchronized, so two threads calling at the same moment could each build one.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        ApplicationData app = (ApplicationData) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * Cached videos are written to the directory that Utils.getVideoCacheDir gives.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(Utils.getVideoCacheDir(this))
                .build();
    }

    protected void initSingletons() {
        Singleton.initInstance();
    }

    /**
     * Each call builds a new RestClient and overwrites the static field, so earlier callers keep
     * their own instance.
     */
    public static RestClient getRestClient() {
        restClient = new RestClient();
        return restClient;
    }

    /**
     * replace removes whatever fragment was in the container. addToBackStack lets the back button
     * undo the swap. commit is asynchronous, and like any commit it throws IllegalStateException
     * once the activity's state has been saved.
     */
    public static void setFragment(Fragment fragment, FragmentManager fm, int container) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Formats today in the device's default time zone as day-month-year with dashes, the same
     * pattern getConvertDateForUpdate expects as input.
     */
    public static String getCurrentDate() {

        String dateString = "";

        final Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
        dateString = dateformat.format(c.getTime());
        return dateString;
    }

    /**
     * Converts dd-MM-yyyy text to dd/MM/yyyy. With lenient parsing off, a day of 32 or a month of
     * 13 is rejected rather than rolled into the next month.
     */
    public static String getConvertDateForUpdate(String dateString) {
        String finalString = "";
        String convertableInputPattern = "dd-MM-yyyy";
        String convertableOutputPattern = "dd/MM/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(convertableInputPattern);
        sdf.setLenient(false);
        SimpleDateFormat sdf2 = new SimpleDateFormat(convertableOutputPattern);
        sdf2.setLenient(false);

        // If parsing fails, date stays null. format(null) then throws, the second catch logs it,
        // and the method returns the empty string.
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            finalString = sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }

        return finalString;
    }

    private void initUniversalImageLoader() {

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                getApplicationContext());
        // NORM_PRIORITY is 5, so loader threads run at priority 3 and compete less with the UI
        // thread.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size per image URI in the memory cache, so a larger copy is not
        // held beside a smaller one.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 is 52,428,800 bytes of disk cache. File names are MD5 hashes of the
        // image URI.
        config.diskCacheSize(50 * 1024 * 1024); // 50 MB
        // LIFO means the most recently requested images load first, which suits lists where the
        // user scrolls past older rows.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        // Initialize ImageLoader with configuration.
        config.defaultDisplayImageOptions(getDefaultDisplayImageOption());
        // init must run before any ImageLoader.displayImage call elsewhere, which is why onCreate
        // calls this method early.
        ImageLoader.getInstance().init(config.build());
    }

    public static DisplayImageOptions getDefaultDisplayImageOption() {

        // A flat colour fills the view while loading. resetViewBeforeLoading clears a recycled
        // view's old image. EXACTLY_STRETCHED scales the bitmap to the target size, even upward.
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. Images fade in over 500
        // ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(Color.parseColor("#f0f0f0")))
                .resetViewBeforeLoading(true).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(500)).build();

        return options;

    }

    /**
     * Fills both collections the caller passes in. Children are keyed by header text, so if two
     * header strings were equal, the later put would replace the earlier list. The get(0) to
     * get(7) calls assume listDataHeader was empty on entry. If not, keys come from entries that
     * were already there.
     */
    public static void prepareListData(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        listDataHeader.add(context.getResources().getString(R.string.home));
        listDataHeader.add(context.getResources().getString(R.string.training_schedule));
        listDataHeader.add(context.getResources().getString(R.string.nutrition));
        listDataHeader.add(context.getResources().getString(R.string.featured_videos));
        listDataHeader.add(context.getResources().getString(R.string.todays_challenge));
        listDataHeader.add(context.getResources().getString(R.string.faq));
        listDataHeader.add(context.getResources().getString(R.string.contact_us));
        listDataHeader.add(context.getResources().getString(R.string.settings));

        List<String> home = new ArrayList<String>();

        List<String> training_schedule = new ArrayList<String>();

        List<String> nutrition = new ArrayList<String>();

        // Order must match the positions in getCategoryVideoId, since a list position is mapped to
        // an id there.
        List<String> category = new ArrayList<String>();
        category.add(context.getResources().getString(R.string.cardio));
        category.add(context.getResources().getString(R.string.abs));
        category.add(context.getResources().getString(R.string.biceps));
        category.add(context.getResources().getString(R.string.calves));
        category.add(context.getResources().getString(R.string.chest));
        category.add(context.getResources().getString(R.string.forearms));
        category.add(context.getResources().getString(R.string.glutes));
        category.add(context.getResources().getString(R.string.hamstrings));
        category.add(context.getResources().getString(R.string.lats));
        category.add(context.getResources().getString(R.string.lower_back));
        category.add(context.getResources().getString(R.string.middle_back));
        category.add(context.getResources().getString(R.string.quads));
        category.add(context.getResources().getString(R.string.shoulder));
        category.add(context.getResources().getString(R.string.traps));
        category.add(context.getResources().getString(R.string.triceps));


        List<String> todays_challenge = new ArrayList<String>();
        todays_challenge.add(context.getResources().getString(R.string.pushups));
        todays_challenge.add(context.getResources().getString(R.string.situps));
        todays_challenge.add(context.getResources().getString(R.string.squats));

        List<String> faq = new ArrayList<String>();

        List<String> contact_us = new ArrayList<String>();

        List<String> settings = new ArrayList<String>();

        listDataChild.put(listDataHeader.get(0), home); // Header, Child data
        listDataChild.put(listDataHeader.get(1), training_schedule);
        listDataChild.put(listDataHeader.get(2), nutrition);
        listDataChild.put(listDataHeader.get(3), category);
        listDataChild.put(listDataHeader.get(4), todays_challenge);
        listDataChild.put(listDataHeader.get(5), faq);
        listDataChild.put(listDataHeader.get(6), contact_us);
        listDataChild.put(listDataHeader.get(7), settings);
    }

    /**
     * Maps a position in the category list from prepareListData to its id constant, so position 4
     * gives Constant.CHEST. Positions outside 0 to 14, including negatives, are returned unchanged
     * as the id.
     */
    public static int getCategoryVideoId(int pos) {
        int categoryId = pos;
        if (pos == 0) {
            categoryId = Constant.CARDIO;
        } else if (pos == 1) {
            categoryId = Constant.ABS;
        } else if (pos == 2) {
            categoryId = Constant.BICEPS;
        } else if (pos == 3) {
            categoryId = Constant.CALVES;
        } else if (pos == 4) {
            categoryId = Constant.CHEST;
        } else if (pos == 5) {
            categoryId = Constant.FOREARMS;
        } else if (pos == 6) {
            categoryId = Constant.GLUTES;
        } else if (pos == 7) {
            categoryId = Constant.HAMSTRINGS;
        } else if (pos == 8) {
            categoryId = Constant.LATS;
        } else if (pos == 9) {
            categoryId = Constant.LOWERBACK;
        } else if (pos == 10) {
            categoryId = Constant.MIDDLEBACK;
        } else if (pos == 11) {
            categoryId = Constant.QUADS;
        } else if (pos == 12) {
            categoryId = Constant.SHOULDER;
        } else if (pos == 13) {
            categoryId = Constant.TRAPS;
        } else if (pos == 14) {
            categoryId = Constant.TRICEPS;
        }
        return categoryId;
    }

    /**
     * Positions 0, 1 and 2 map to the same constants as the first three category positions. Any
     * other position is returned unchanged.
     */
    public static int getChallengeId(int pos) {
        int exerciseId = pos;
        if (pos == 0) {
            exerciseId = Constant.CARDIO;
        } else if (pos == 1) {
            exerciseId = Constant.ABS;
        } else if (pos == 2) {
            exerciseId = Constant.BICEPS;
        }
        return exerciseId;
    }
}
