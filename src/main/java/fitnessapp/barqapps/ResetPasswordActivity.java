/*
 * Validates a new password typed twice and posts it, with the stored user id, to the password
 * endpoint; on a success reply the activity hands the password back to its caller and closes.
 * savePassword runs its checks in a fixed order (empty, fewer than five characters, mismatch,
 * offline) and shows a toast for the first one that fails. Only after all checks pass does it show
 * the spinner and enqueue the request. The Retrofit callback hides the spinner on every outcome.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import fitnessapp.barqapps.models.ResponseBase;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.Fitness24Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password; the screen that opened it gets the new password back as "newPass".
 */
public class ResetPasswordActivity extends BaseActivity {

    /**
     * Looked up in onCreate and read by savePassword, so savePassword can only run once onCreate
     * has set them.
     */
    private EditText etNewPass, etConfirmPass;
    private View progress;

    @Override
    protected int setLayoutId() {
        return R.layout.reset_password_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackToolBar(getResources().getString(R.string.change_password));
        etNewPass = findViewById(R.id.et_pass);
        etConfirmPass = findViewById(R.id.et_confirm_pass);
        progress = findViewById(R.id.progress_bar);
        findViewById(R.id.tv_save).setOnClickListener(v -> savePassword());
    }

    private void savePassword() {
        // Both fields are trimmed before they are compared, so "abcde " and "abcde" match, and the
        // trimmed value is the one sent and returned.
        final String pass = etNewPass.getText().toString().trim();
        if (isNullOrEmpty(pass)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_password));
        } else if (pass.length() < 5) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_password_limit));
        } else if (!pass.equals(etConfirmPass.getText().toString().trim())) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.passwords_differ));
        } else if (!isOnline()) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
        } else {
            progress.setVisibility(View.VISIBLE);
            // The user id is read from the login model kept in the shared preferences.
            String userId = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences().getPayload().getUser().getId();
            NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
            networkPostServices.postNewPasswordData(Constant.API_KEY, userId, pass).enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    progress.setVisibility(View.GONE);
                    // success is a string compared without case, so "TRUE" also counts. Retrofit
                    // gives a null body for a non-2xx reply, and then only the spinner is hidden.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        // The caller reads the new password from the "newPass" extra of this
                        // RESULT_OK intent.
                        setResult(RESULT_OK, new Intent().putExtra("newPass", pass));
                        finish();
                    } else if (response.body() != null) {
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable t) {
                    // A network error only hides the spinner: no message is shown and the form
                    // stays open for another try.
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }
}
