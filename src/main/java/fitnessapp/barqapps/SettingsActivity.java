/*
 * Shows and changes two settings: the notification switch, which is saved on the backend per user
 * and then locally through setSwitchOn, and the app language. onCreate sets the switch's start
 * state before attaching the listener, so that first setChecked sends no request. A toggle posts
 * "1" or "0", and the local value is written only after a success reply. Being offline, an
 * unsuccessful reply or a network failure flips the switch back through revert. Picking a language
 * applies it and then calls intentForHomeScreen.
 */
package fitnessapp.barqapps;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import fitnessapp.barqapps.models.ResponseBase;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.Fitness24Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notifications on or off (kept by the backend and in the preferences) and the app's language.
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private Switch swNotification;

    @Override
    protected int setLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackToolBar(getResources().getString(R.string.settings));
        swNotification = findViewById(R.id.sw_notification);
        // isSwitchOn returns an int and only 1 counts as on. The listener is added after this
        // line, so setting the start state triggers nothing.
        swNotification.setChecked(isSwitchOn() == 1);
        // The backend keeps the choice per user, so a guest can't change it.
        swNotification.setEnabled(checkLogin());
        swNotification.setOnCheckedChangeListener(this);
        RadioGroup rgLanguage = findViewById(R.id.rg_language);
        rgLanguage.check(isArabicLanguage() ? R.id.rb_arabic : R.id.rb_english);
        // Any id other than the Arabic button selects English; both branches then go through
        // intentForHomeScreen.
        rgLanguage.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_arabic) {
                Fitness24Utils.getAppUtils(this).setArabic(this);
            } else {
                Fitness24Utils.getAppUtils(this).setEnglish(this);
            }
            intentForHomeScreen();
        });
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (!isOnline()) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
            revert(isChecked);
            return;
        }
        // Here the id comes from the login model held on Singleton, not from the preferences.
        String userId = Singleton.getInstance().loginModel.getPayload().getUser().getId();
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        // isChecked is final so the callback can send, store or revert the same value the user
        // chose.
        networkPostServices.postSettingsData(Constant.API_KEY, userId, isChecked ? "1" : "0").enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                    // The local value changes only here, after the backend has accepted the
                    // change.
                    setSwitchOn(isChecked ? 1 : 0);
                } else {
                    // A null body also ends up here, so an HTTP error puts the switch back.
                    revert(isChecked);
                }
                // The server's message is shown for both outcomes whenever a body arrived.
                if (response.body() != null) {
                    Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                revert(isChecked);
            }
        });
    }

    private void revert(boolean isChecked) {
        // The listener is removed while the switch is reset, so setChecked does not call
        // onCheckedChanged and post a second request; it is then put back. Example: the user turns
        // notifications on, the post fails, and the switch goes back to off without another call.
        swNotification.setOnCheckedChangeListener(null);
        swNotification.setChecked(!isChecked);
        swNotification.setOnCheckedChangeListener(this);
    }
}
