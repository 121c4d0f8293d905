/*
 * Shared base for the app's screens. onCreate inflates the layout the subclass names, binds views,
 * starts GCM registration when Google Play services are usable, starts AppsFlyer tracking, lets
 * the window draw under the system bars and applies the saved Arabic or English locale. The
 * receiver built during onCreate is registered in onResume and unregistered in onPause, so
 * registration results are only handled while the screen is resumed. The other methods are helpers
 * that read or write shared preferences (goals, premium flag, notification switch, login model) or
 * offset toolbars for the status and navigation bars.
 */
package fitnessapp.barqapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fitnessapp.barqapps.gcm.GCMRegistrationIntentService;
import fitnessapp.barqapps.models.Goals.GoalsModel;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.login.Setting;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.Fitness24Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply only the layout id. onCreate uses it before ButterKnife.bind, so the bindings
 * resolve against that layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created by getGCMToken during onCreate, which runs before onResume, so the receiver exists
     * by the time onResume registers it.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Holds the most recent goals request; each setUserGoals call replaces it.
     */
    private Call<GoalsModel> goalsCall;

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks its views up in the
        // inflated layout.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        getGCMToken();
        AppsFlyerLib.getInstance().startTracking(getApplication(), Constant.AppsFlyer_Device_Key);

        // FLAG_LAYOUT_NO_LIMITS lets content extend under the status and navigation bars.
        // setToolBarHeight and setNavigationBarHeight add the matching margin and padding back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The locale is reapplied on every creation from the stored language choice.
        if (Fitness24Utils.getAppUtils(this).isArabic(this)) {
            Fitness24Utils.getAppUtils(this).setArabic(this);
        } else {
            Fitness24Utils.getAppUtils(this).setEnglish(this);
        }
    }

    private void getGCMToken() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver is only registered for these two actions, so the final else branch
                // only runs for other actions delivered some other way.
                if (intent.getAction().equals("RegistrationSuccess")) {
                    String token = intent.getStringExtra("token");
                    // Null or empty tokens are ignored, so any previously stored token is kept.
                    if (!Fitness24Utils.getAppUtils(context).isNullOrEmpty(token)) {
                        SharedPreferenceManager.getSharedInstance()
                                .setStringInPreferences(AppConstants.SharedPreferenceKeys.GCM_TOKEN.getKey(), token);
                    }
                } else if (intent.getAction().equals("RegistrationError")) {
                    Fitness24Utils.getAppUtils(context).showToast(getApplicationContext(), "GCM registration error!");
                } else {
                    Fitness24Utils.getAppUtils(context).showToast(getApplicationContext(), "Error occurred");
                }
            }
        };

        // Checking for Google Play availability
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        // When services are missing or disabled in a recoverable way, both a toast and a system
        // notification are shown; otherwise only a toast. In both cases no registration service is
        // started.
        if (ConnectionResult.SUCCESS != resultCode) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // check if user is install Google play services or not
                Fitness24Utils.getAppUtils(this).showToast(
                        getApplicationContext(), "Google Play Service is not install/enabled in this device!");
                GooglePlayServicesUtil.showErrorNotification(resultCode, getApplicationContext());
            } else {
                Fitness24Utils.getAppUtils(this).showToast(
                        getApplicationContext(), "This device does not support for Google Play Service!");
            }
        } else {
            // start GCM Registration intent service for Generate GCM Token
            Intent intent = new Intent(BaseActivity.this, GCMRegistrationIntentService.class);
            // Results reach the receiver above only if they are broadcast locally with one of its
            // two actions while this screen is resumed.
            startService(intent);
        }
    }

    public void setNavigationBarHeight(View view) {
        if (hasNavigationBar()) {
            // Overwrites all four paddings: left, top and right become 0 and bottom becomes the
            // bar height.
            view.setPadding(0, 0, 0, navigationBarHeight());
        }
    }

    public boolean hasNavigationBar() {
        return Fitness24Utils.getAppUtils(this).hasNavBar(this);
    }

    public int navigationBarHeight() {
        // Both branches yield navBarHeight's value; a height of 0 simply returns 0.
        if (Fitness24Utils.getAppUtils(this).navBarHeight() != 0) {
            return Fitness24Utils.getAppUtils(this).navBarHeight();
        } else {
            return 0;
        }
    }

    public void setUserGoals() {
        // The request carries the API key and the current language code, so the saved goals match
        // the UI language.
        goalsCall = ApplicationData.getRestClient().createService(NetworkPostServices.class).postGoalsData(Constant.API_KEY, Fitness24Utils.getAppUtils(this).getCurrentLang(this));
        goalsCall.enqueue(new Callback<GoalsModel>() {
            @Override
            public void onResponse(Call<GoalsModel> call, Response<GoalsModel> response) {
                try {
                    // Goals are saved only when a body exists and its success flag equals "true"
                    // ignoring case; otherwise the stored goals stay as they were. An exception,
                    // such as a null success field, is caught and printed.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        SharedPreferenceManager.getSharedInstance().saveGoals(response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so getGoals keeps returning whatever was saved last.
            @Override
            public void onFailure(Call<GoalsModel> call, Throwable t) {
            }
        });
    }

    public GoalsModel getGoals() {
        // Returns what setUserGoals last saved, which may be stale or absent before the first
        // successful request.
        return SharedPreferenceManager.getSharedInstance().getGoalsModelFromPreferences();
    }

    public boolean isArabicLanguage() {
        return Fitness24Utils.getAppUtils(this).isArabic(this);
    }

    public boolean isOnline() {
        return Fitness24Utils.getAppUtils(this).isOnline(this);
    }

    public boolean isEnglishLanguage() {
        return Fitness24Utils.getAppUtils(this).isEnglish(this);
    }

    public boolean isNullOrEmpty(String s) {
        return Fitness24Utils.getAppUtils(this).isNullOrEmpty(s);
    }

    /**
     * The switch is stored as an int under the same key that setSwitchOn writes.
     */
    public int isSwitchOn() {
        return SharedPreferenceManager.getSharedInstance().getIntFromPreferences(AppConstants.SharedPreferenceKeys.VALUE_NOTI.getKey());
    }

    public boolean setSwitchOn(int isNotification) {
        return SharedPreferenceManager.getSharedInstance().setIntInPreferences(AppConstants.SharedPreferenceKeys.VALUE_NOTI.getKey(), isNotification);
    }

    public Sensor isStepCounter() {
        // Get an instance of the SensorManager
        SensorManager mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Android returns null here when the device has no step counter sensor.
        return mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
    }

    public void setToolBarHeight(LinearLayout linearLayout) {
        int statusBarHeight = Fitness24Utils.getAppUtils(this).getStatusBarHeight(this);
        // The cast requires the toolbar's parent to be a LinearLayout.
        // setToolBarHeightWithRelative covers a RelativeLayout parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // The top margin equals the status bar height, pushing the toolbar below the bar the
        // window now draws under. The other margins are reset to 0.
        params.setMargins(0, statusBarHeight, 0, 0);
        linearLayout.setLayoutParams(params);
    }

    public void setToolBarHeightWithRelative(LinearLayout linearLayout) {
        int statusBarHeight = Fitness24Utils.getAppUtils(this).getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        linearLayout.setLayoutParams(params);
    }

    /**
     * The tool bar of a screen opened from another: its title, and back instead of the menu,
     * search and heart rate.
     */
    public void setBackToolBar(String title) {
        // The layout must contain the toolbar, heading, hamburger, back, search and heartbeat ids.
        setToolBarHeight((LinearLayout) findViewById(R.id.ll_tool_bar));
        setToolbarText((TextView) findViewById(R.id.heading_text), title);
        setToolbarImageVisibility((ImageView) findViewById(R.id.iv_hamburg), (ImageView) findViewById(R.id.iv_back));
        findViewById(R.id.iv_search).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_heartbeat).setVisibility(View.INVISIBLE);
        // Back closes only this screen, returning to whatever opened it.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    public void setToolbarText(TextView textView, String text) {
        textView.setText(text);
    }

    public void setToolbarImageVisibility(ImageView hiddenImage, ImageView shownImage) {
        hiddenImage.setVisibility(View.GONE);
        shownImage.setVisibility(View.VISIBLE);
    }

    public boolean checkLogin() {
        // A user counts as logged in when a login model is stored in preferences.
        return !(SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences() == null);
    }

    public void changePremiumValue(boolean value) {
        // Reloads the stored model over the in-memory singleton before changing it. This requires
        // a stored login model. The flag is then mirrored into the PREMIUM key and the whole model
        // is persisted.
        Singleton.getInstance().loginModel = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences();
        Singleton.getInstance().loginModel.getPayload().getSetting().setPremium_user_status(value);
        setPremiumUser(Singleton.getInstance().loginModel);
        SharedPreferenceManager.getSharedInstance().saveLoginModel(Singleton.getInstance().loginModel);
    }

    public void setPremiumUser(LoginModel loginModel) {
        if (loginModel != null) {
            Setting setting = loginModel.getPayload().getSetting();
            // The PREMIUM key is a separate copy that isPremiumUser reads, so it only reflects
            // changes made through this method.
            SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(AppConstants.SharedPreferenceKeys.PREMIUM.getKey(), setting.isPremium_user_status());
        }
    }

    public boolean isPremiumUser() {
        return SharedPreferenceManager.getSharedInstance().getBooleanFromPreferences(AppConstants.SharedPreferenceKeys.PREMIUM.getKey());
    }

    public void intentForHomeScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes screens stacked above an existing HomeActivity. finish then closes
        // this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public boolean isNotification() {
        if (SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences() != null) {
            // The notification setting comes from the stored login model; with no model stored,
            // false is returned.
            return SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences().getPayload().getSetting().is_notification();
        } else {
            return false;
        }
    }

    public long getPreviousMilliSeconds() {
        // The time of the last dashboard refresh, as stored in preferences.
        return SharedPreferenceManager.getSharedInstance().getLongFromPreferences(AppConstants.SharedPreferenceKeys.DASHBOARD_REFRESH_DB_TIME.getKey());
    }

    public void openSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
    }

    public boolean isMoreThanOneHours() {
        // Compares the current time against the stored refresh time.
        return Fitness24Utils.getAppUtils(this).isMoreThanOneHours(System.currentTimeMillis(), getPreviousMilliSeconds());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same receiver is registered twice, once per action filter. The single
        // unregisterReceiver call in onPause removes both registrations.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("RegistrationSuccess"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mRegistrationBroadcastReceiver,
                        new IntentFilter("RegistrationError"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mRegistrationBroadcastReceiver);
    }
}
