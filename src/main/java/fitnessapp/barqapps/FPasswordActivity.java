/*
 * Runs the forgot-password screen. A tap on confirm validates the typed email and checks
 * connectivity, then shows a progress overlay and posts the trimmed address through Retrofit. The
 * server's message, or a general failure text, is shown in a toast. onResume and resetClick both
 * log analytics events through the FirebaseAnalytics instance created in onCreate.
 * FPasswordActivity_ViewBinding fills the view fields and routes the back and confirm taps to
 * backClick and resetClick. The overlay rlProgress is shown just before the request and hidden
 * again in both callbacks.
 */
package fitnessapp.barqapps;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.models.ResponseBase;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FPasswordActivity extends BaseActivity {

    @BindView(R.id.heading_text)
    TextView headingText;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.iv_hamburg)
    ImageView ivHamburg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_reset_email)
    EditText etResetEmail;
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.rl_progress)
    View rlProgress;
    /**
     * Holds the most recent forgot-password request; each confirm tap that passes the checks
     * replaces it with a new call.
     */
    private Call<ResponseBase> postPasswordCall;
    /**
     * Assigned in onCreate, and fireBaseAnalyticsCall depends on it, so events can only be logged
     * after onCreate has run.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The layout must contain every id bound by FPasswordActivity_ViewBinding, because each lookup
     * there is required and fails when an id is absent.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.forgot_pass_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start and end colours are the same, so the dots animate in a single colour.
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.bg_color_main));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.bg_color_main));

        setToolBarHeight(llToolBar);
        setToolbarText(headingText, getResources().getString(R.string.forgot_pass_title));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The hamburger is removed from the layout, while search and heartbeat are INVISIBLE, so
        // they keep their space and the title stays in place.
        ivHamburg.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.INVISIBLE);
        ivHeartBeat.setVisibility(View.INVISIBLE);
        // The keyboard's Done action only hides the keyboard and never submits. Returning true
        // consumes Done; any other action returns false and keeps its default handling.
        etResetEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Fitness24Utils.getAppUtils(FPasswordActivity.this.getApplication()).hideKeyBoard(etResetEmail, getApplicationContext());
                    return true;
                }
                return false;
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from elsewhere logs another open
        // event.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.forgotPassword, FirebaseAnalyticEvents.forgotPasswordOpen);
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        FPasswordActivity.this.finish();
    }

    /**
     * isEmailValidate shows its own toast on bad input, so an invalid email just ends here. The
     * confirm event is logged only after a request has been enqueued, not for rejected or offline
     * taps.
     */
    @OnClick(R.id.ll_confirm_email)
    public void resetClick() {
        if (isEmailValidate()) {
            if (isOnline()) {
                rlProgress.setVisibility(View.VISIBLE);
                Fitness24Utils.getAppUtils(this).hideKeyBoard(etResetEmail, this);
                sendForgotPasswordCall(etResetEmail.getText().toString().trim());
                fireBaseAnalyticsCall(FirebaseAnalyticEvents.forgotPassword, FirebaseAnalyticEvents.forgotPasswordConfirm);
            } else {
                Fitness24Utils.getAppUtils(this).
                        showToast(this, getResources().getString(R.string.please_check_internet));
            }
        }
    }

    /**
     * The request runs asynchronously with the API key and email. With Retrofit on Android,
     * callbacks arrive on the main thread, which the view and toast updates in them rely on.
     */
    private void sendForgotPasswordCall(String email) {
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        postPasswordCall = networkPostServices.postForgotPasswordData(Constant.API_KEY, email);
        postPasswordCall.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                try {
                    rlProgress.setVisibility(View.GONE);
                    // Success needs a body whose success field equals "true" in any case, so
                    // "TRUE" also counts. A "false" field, or an error status with no body, goes
                    // to the else branch.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast
                                (getApplicationContext(), response.body().getMessage());
                    } else {
                        // A null body (an error status) shows a general failure message.
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body() != null
                                ? response.body().getMessage() : getResources().getString(R.string.somethingwentwrong));
                    }
                } catch (Exception e) {
                    // Any exception in the block above lands here; the overlay is hidden again and
                    // the body's message is shown if there is a body.
                    e.printStackTrace();
                    rlProgress.setVisibility(View.GONE);
                    if (response.body() != null) {
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(
                                getApplicationContext(), response.body().getMessage());
                    }
                }
            }

            // Called on network errors or cancellation; the throwable's own message is what the
            // user sees.
            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                Fitness24Utils.getAppUtils(getApplicationContext()).showToast
                        (getApplicationContext(), t.getMessage());
                rlProgress.setVisibility(View.GONE);
            }

        });

    }

    public boolean isEmailValidate() {
        boolean isValid = false;
        String email = etResetEmail.getText().toString().trim();
        if (isNullOrEmpty(email)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_email_address));
        } else if (!Fitness24Utils.getAppUtils(this).isEmailValid(email)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_valid_email));
        } else {
            isValid = true;
        }
        return isValid;
    }

    // Log Analytics events
    public void fireBaseAnalyticsCall(String eventName, String value) {
        // The event name is the category, for example forgotPassword, and the specific action,
        // such as forgotPasswordOpen, goes under the "Event" key.
        Bundle params = new Bundle();
        params.putString("Event", value);
        mFirebaseAnalytics.logEvent(eventName, params);
    }
}
