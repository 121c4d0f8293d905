/*
 * Lets the user type a code and send it to the coupon endpoint, together with their stored user id
 * and the current language. When the server accepts it, the premium flag is set and the activity
 * finishes with RESULT_OK for its caller. A second button opens the in-app product screen instead.
 * Empty input and a missing connection are both stopped before any network call.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import fitnessapp.barqapps.models.coupon.CouponModel;
import fitnessapp.barqapps.payment.InAppProductActivity;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.Fitness24Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A premium code makes the user premium when the backend accepts it; otherwise the user can go on
 * to the in-app subscriptions.
 */
public class PremiumCodeActivity extends BaseActivity {

    private EditText etCode;
    private View progress;

    @Override
    protected int setLayoutId() {
        return R.layout.premium_code_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackToolBar(getResources().getString(R.string.premium_code));
        etCode = findViewById(R.id.et_code);
        progress = findViewById(R.id.progress_bar);
        findViewById(R.id.tv_apply).setOnClickListener(v -> applyCode());
        findViewById(R.id.tv_subscribe).setOnClickListener(v -> startActivity(new Intent(this, InAppProductActivity.class)));
    }

    private void applyCode() {
        // The code is trimmed first, so a code made only of spaces counts as empty.
        String code = etCode.getText().toString().trim();
        if (isNullOrEmpty(code)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_premium_code));
            return;
        }
        if (!isOnline()) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
            return;
        }
        progress.setVisibility(View.VISIBLE);
        // A stored login is required, because the chain through payload and user has no null
        // checks.
        String userId = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences().getPayload().getUser().getId();
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        networkPostServices.postCouponCode(userId, code, Fitness24Utils.getAppUtils(this).getCurrentLang(this), Constant.API_KEY)
                .enqueue(new Callback<CouponModel>() {
                    @Override
                    public void onResponse(Call<CouponModel> call, Response<CouponModel> response) {
                        progress.setVisibility(View.GONE);
                        // With no body, e.g. on an HTTP error response, the progress is hidden and
                        // no message is shown.
                        if (response.body() == null) {
                            return;
                        }
                        // The server's message is shown whether or not the code was accepted.
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                        if (response.body().getSuccess().equalsIgnoreCase("true")) {
                            changePremiumValue(true);
                            // RESULT_OK lets the opening screen tell an accepted code apart from a
                            // back press, which returns RESULT_CANCELED.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponModel> call, Throwable t) {
                        // On a failed call the user sees no message; the progress is hidden and
                        // the code stays in the field.
                        progress.setVisibility(View.GONE);
                    }
                });
    }
}
