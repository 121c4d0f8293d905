/*
 * Shows a contact form whose send button validates four fields, posts them with the device's
 * messaging token, and restores the form when the request ends, clearing it only on success. On
 * creation it also reads the user's stored mobile number and asks a server whether that number may
 * unsubscribe; the unsubscribe row is shown only when the reply message is "allowed". Tapping that
 * row opens a confirm dialog whose continue button calls the billing unsubscribe endpoint, and
 * that call finishes the activity whatever the outcome. The keyboard callbacks on the email and
 * message fields share heightDifference and isTakeMargin to lift the social media bar by a bottom
 * margin while the message field is in use.
 */
package fitnessapp.barqapps;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.models.ResponseBase;
import fitnessapp.barqapps.models.numberver.NumberVerification;
import fitnessapp.barqapps.models.unsub.UnsubResponse;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.retrofit.api_service.APIService;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;
import fitnessapp.barqapps.utils.BackAwareEditText;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.iv_hamburg)
    ImageView ivHamburg;
    @BindView(R.id.heading_text)
    TextView headingText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;

    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.et_full_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_message)
    BackAwareEditText etMessage;
    @BindView(R.id.ll_social_media)
    LinearLayout llSocialMedia;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.ll_tw)
    LinearLayout llTw;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.ll_inst)
    LinearLayout llInst;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.ll_unsub)
    LinearLayout ll_unsub;
    /**
     * Progress overlay; each request path shows it before the call and hides it in every callback,
     * usually paired with hiding and then restoring scroll.
     */
    @BindView(R.id.progress_layout)
    View pLayout;
    /**
     * Half the root view height, recomputed on every global layout pass of main; used as the
     * bottom margin for llSocialMedia while the message field is active.
     */
    private int heightDifference;
    /**
     * Set just before each setViewHeight call to pick the margin branch; setViewHeight always
     * resets it to false, so it only carries the choice for that one call.
     */
    private boolean isTakeMargin;


    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected int setLayoutId() {
        return R.layout.contact_us_layout;
    }

    /**
     * Retrofit service used by the number check and the unsubscribe call, both of which pass a
     * full URL; the contact post uses a separate client from ApplicationData.
     */
    APIService mService;
    Dialog popUpSecondDialog, finalDialog, noteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarHeight(llToolBar);

        setToolbarText(headingText, getResources().getString(R.string.contact_us));
        // The hamburger is GONE and frees its space, while search and heartbeat are INVISIBLE and
        // keep theirs.
        ivHamburg.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.INVISIBLE);
        ivHeartBeat.setVisibility(View.INVISIBLE);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mService = ApiUtils.getAPIService();

        // Setting the same start and end colour gives the dot animation a single colour.
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.bg_color_main));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.bg_color_main));

        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                View view = getWindow().getDecorView();
                view.getWindowVisibleDisplayFrame(r);

                // Full root view height, for example 1920 pixels, which makes heightDifference 960
                // pixels whether or not the keyboard is open.
                int screenHeight = view.getRootView().getHeight();

                // Bottom margin used to lift the social media bar above the keyboard
                heightDifference = screenHeight / 2;


            }
        });
        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next on the email field moves focus to the message field and lifts the bar by
                // heightDifference; setInputType replaces the message field's input type with
                // plain single-line text.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    etMessage.requestFocus();
                    etMessage.setInputType(InputType.TYPE_CLASS_TEXT);
                    isTakeMargin = true;
                    setViewHeight(llSocialMedia, heightDifference, isTakeMargin);
                    return true; // Consume the event
                } else {
                    return false; // Pass on to other listeners.
                }
            }
        });

        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Find ID corresponding to the "done" button in the software keyboard
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // Done hides the keyboard and restores the bar's 15-pixel margins; the 0
                    // height is ignored because false selects that branch.
                    Fitness24Utils.getAppUtils(getApplicationContext()).hideKeyBoard(etMessage, getApplicationContext());
                    isTakeMargin = false;
                    setViewHeight(llSocialMedia, 0, isTakeMargin);
                    return true; // Consume the event
                } else {
                    return false; // Pass on to other listeners.
                }
            }
        });

        // A tap on the message field also lifts the bar, covering focus that was not reached
        // through the email Next action.
        etMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTakeMargin = true;
                setViewHeight(llSocialMedia, heightDifference, isTakeMargin);
            }
        });

        // Back pressed while the keyboard is up on the message field is reported through this
        // listener, and it drops the lift.
        etMessage.setBackPressedListener(new BackAwareEditText.BackPressedListener() {
            @Override
            public void onImeBack(BackAwareEditText editText) {
                isTakeMargin = false;
                setViewHeight(llSocialMedia, 0, isTakeMargin);
            }
        });
        popUpSecondDialog = new Dialog(this, R.style.CutomDialog);
        finalDialog = new Dialog(this, R.style.CutomDialog);
        noteDialog = new Dialog(this, R.style.CutomDialog);

        // Must run after mService is assigned above, because it enqueues the number check through
        // it.
        checkNumber();
    }

    /**
     * Replaces the view's layout params instead of editing them. With isTakeMargin true only a
     * bottom margin of height is set, so 960 gives margins 0, 0, 0, 960; with false, height is
     * ignored and all four margins become 15 pixels. Both branches reset the field isTakeMargin,
     * which the parameter shadows, to false.
     */
    public void setViewHeight(LinearLayout linearLayout, int height, boolean isTakeMargin) {

        // Copied from fresh MATCH_PARENT by WRAP_CONTENT params, so any weight or gravity the
        // layout gave the bar is not kept.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams
                        (new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                                , LinearLayout.LayoutParams.WRAP_CONTENT));
        if (isTakeMargin) {
            layoutParams.setMargins(0, 0, 0, height);
            this.isTakeMargin = false;
        } else {
            layoutParams =
                    new LinearLayout.LayoutParams
                            (new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                                    , LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutParams.setMargins(15, 15, 15, 15);
            this.isTakeMargin = false;
        }

        // requestLayout makes the new margins apply on the next layout pass.
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.requestLayout();
    }

    @OnClick(R.id.ll_send)
    void sendClick() {
        // isValidate shows its own toast for the first failing field, so a false result needs no
        // further message here.
        if (isValidate()) {
            if (isOnline()) {
                fireBaseAnalyticsCall(FirebaseAnalyticEvents.ContactUsScreen, FirebaseAnalyticEvents.ContactUsSendSelect);
                // Hides the form and both button areas behind the overlay; both contactRequest
                // callbacks reverse these four visibility changes.
                pLayout.setVisibility(View.VISIBLE);
                scroll.setVisibility(View.GONE);
                llSocialMedia.setVisibility(View.GONE);
                llSend.setVisibility(View.GONE);
                Fitness24Utils.getAppUtils(this).hideKeyBoard(etMessage, this);
                // Values are trimmed the same way isValidate checked them, so none of the four is
                // sent empty.
                contactRequest(etName.getText().toString().trim(), etPhoneNumber.getText().toString().trim(), etEmail.getText().toString().trim(), etMessage.getText().toString().trim());
            } else {
                Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
            }
        }
    }

    /**
     * Posts through a service built by ApplicationData's REST client, adding the API key and
     * messaging token; postContactData takes name, phone, message, email, an order that differs
     * from this method's parameters.
     */
    private void contactRequest(String name, String phone, String email, String message) {
        NetworkPostServices services = ApplicationData.getRestClient().createService(NetworkPostServices.class);

        Call<ResponseBase> call = services.postContactData(Constant.API_KEY, name, phone, message, email, Fitness24Utils.getAppUtils(this).getGCMToken());
        call.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                // The views are restored first, so the form comes back even if reading the body
                // then throws and is printed.
                try {

                    llSocialMedia.setVisibility(View.VISIBLE);
                    llSend.setVisibility(View.VISIBLE);
                    pLayout.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    // Success means the string "true" in any letter case; only then are the four
                    // fields cleared, so a failed send keeps what the user typed. A null body
                    // falls back to the generic error text.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                        etName.setText("");
                        etPhoneNumber.setText("");
                        etEmail.setText("");
                        etMessage.setText("");
                    } else {
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body() != null
                                ? response.body().getMessage() : getResources().getString(R.string.somethingwentwrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                // A network failure restores the form with no message and keeps the typed values.
                llSocialMedia.setVisibility(View.VISIBLE);
                llSend.setVisibility(View.VISIBLE);
                pLayout.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Checks name, phone, email, email format and message in that order and toasts only the first
     * failure; for example, an empty name with an empty email shows only the name prompt. An empty
     * message also opens the keyboard on that field.
     */
    public boolean isValidate() {
        boolean isValid = false;
        String name = etName.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String message = etMessage.getText().toString().trim();
        if (isNullOrEmpty(name)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_form_name));
        } else if (isNullOrEmpty(phoneNumber)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_phone));
        } else if (isNullOrEmpty(email)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_email_address));
        } else if (!Fitness24Utils.getAppUtils(this).isEmailValid(email)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_valid_email));
        } else if (isNullOrEmpty(message)) {
            Fitness24Utils.getAppUtils(this).showKeyBoard(etMessage, this);
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_message));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.ll_fb)
    void facebook() {
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ContactUsScreen, FirebaseAnalyticEvents.ContactUsFacebookSelect);
        // Passes the Facebook app's package id with the page link to the shared opener; the two
        // handlers below do the same for their apps.
        Fitness24Utils.getAppUtils(this).openSocialMediaPage("com.facebook.katana", Constant.facebookLink, this);
    }

    @OnClick(R.id.ll_tw)
    void twitter() {
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ContactUsScreen, FirebaseAnalyticEvents.ContactUsTwitterSelect);
        Fitness24Utils.getAppUtils(this).openSocialMediaPage("com.twitter.android", Constant.twitterLink, this);
    }

    @OnClick(R.id.ll_inst)
    void instagram() {
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ContactUsScreen, FirebaseAnalyticEvents.ContactUsInstagramSelect);
        Fitness24Utils.getAppUtils(this).openSocialMediaPage("com.instagram.android", Constant.instagramLink, this);
    }

    @OnClick(R.id.ll_unsub)
    void unsubscribe() {
        // Any exception while building or showing the dialog is printed instead of stopping the
        // screen.
        try {
            showMessageDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    void setImageClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first display, so coming back from another screen
        // counts again.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ContactUsScreen, FirebaseAnalyticEvents.ContactUsScreenAppear);
    }

    //Firebase event
    public void fireBaseAnalyticsCall(String screenName, String eventName) {
        // The screen name is logged as the event name, and eventName travels as the "Event"
        // parameter.
        Bundle params = new Bundle();
        params.putString("Event", eventName);
        mFirebaseAnalytics.logEvent(screenName, params);
    }

    /**
     * A new dialog is built on each tap. Continue shows the overlay and starts the unsubscribe
     * call before it dismisses; cancel only dismisses, and because the dialog is cancelable, back
     * also closes it.
     */
    private void showMessageDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(this, R.style.CutomDialog);
        dialog.setContentView(R.layout.unsubcribepopup_1);
        dialog.setCancelable(true);
        Button OK = (Button) dialog.findViewById(R.id.continue_unsub);
        Button NO = (Button) dialog.findViewById(R.id.cancel_unsub);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pLayout.setVisibility(View.VISIBLE);
                unsubscribeAPICall();
                dialog.dismiss();
            }
        });
        NO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Prefers the number saved under MOBILE_NUMBER and falls back to the logged-in profile's
     * phone, saving that fallback so later reads find it. If both are empty, the form is shown and
     * the unsubscribe row keeps the visibility the layout gives it.
     */
    public void checkNumber() {
        String number = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.MOBILE_NUMBER);
        String numApi = "";
        try {
            // Any gap in the stored login model leaves numApi as the empty string.
            numApi = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences().getPayload().getProfile().getPhone_num();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay stays up until the check answers; every callback path then restores the
        // scroll view.
        pLayout.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        if (number.equalsIgnoreCase("")) {
            if (numApi.equalsIgnoreCase("")) {
                pLayout.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);
                return;

            } else {
                SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.MOBILE_NUMBER, numApi);
                number = numApi;
            }
        }
        // The full URL goes to the service, with the number as the msisdn query value.
        String BaseUrl = "http://fitness.app.example/callback/unsub_chk.php?msisdn=" + number;
        mService.getNumberVerify(BaseUrl).enqueue(new Callback<NumberVerification>() {
            @Override
            public void onResponse(Call<NumberVerification> call, Response<NumberVerification> response) {
                if (response.isSuccessful()) {

                    String msg = response.body().getMsg();
                    pLayout.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    // Only a message of "allowed", in any letter case, shows the unsubscribe row;
                    // any other message hides it but keeps its space.
                    if (msg.equalsIgnoreCase("allowed")) {
                        ll_unsub.setVisibility(View.VISIBLE);
                    } else {
                        ll_unsub.setVisibility(View.INVISIBLE);
                    }


                } else {
                    // An error status restores the form and leaves the row as the layout set it.
                    pLayout.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<NumberVerification> call, Throwable t) {
                // A failed request shows a fixed toast and restores the form.
                Toast.makeText(getApplicationContext(), "Fail response", Toast.LENGTH_LONG).show();
                pLayout.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Picks the number the same way as checkNumber, preference first and profile phone second, but
     * does not save the fallback. If both are empty, it returns without sending a request.
     */
    public void unsubscribeAPICall() {
        String number = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.MOBILE_NUMBER);

        String numApi = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences().getPayload().getProfile().getPhone_num();
        if (number.equalsIgnoreCase("")) {
            if (numApi.equalsIgnoreCase("")) {
                return;

            } else {
                number = numApi;
            }
        }
        // Action 4 and ref InApp are fixed query values sent with the number to the billing
        // endpoint.
        String BaseUrl = "http://billing.example/tpay/?action=4&msisdn=" + number + "&ref=InApp";
        mService.unsubNumber(BaseUrl).enqueue(new Callback<UnsubResponse>() {
            @Override
            public void onResponse(Call<UnsubResponse> call, Response<UnsubResponse> response) {
                if (response.isSuccessful()) {

                    boolean sucess = response.body().getSucess();
                    // On success a confirmation toast is shown and the row is hidden; otherwise
                    // the server's error text is shown. The "" prefix turns a null error message
                    // into the text "null" instead of throwing.
                    if (sucess) {
                        Toast.makeText(ContactUsActivity.this, "" + getResources().getString(R.string.unsub), Toast.LENGTH_SHORT).show();
                        ll_unsub.setVisibility(View.INVISIBLE);
                    } else {
                        String err = response.body().getErrorMsg();
                        Toast.makeText(ContactUsActivity.this, "" + err, Toast.LENGTH_SHORT).show();
                    }

                    pLayout.setVisibility(View.INVISIBLE);
                    // Every outcome, including an error status or a failed request, hides the
                    // overlay and finishes the activity.
                    finish();
                } else {
                    pLayout.setVisibility(View.INVISIBLE);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UnsubResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Fail response", Toast.LENGTH_LONG).show();
                pLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });
    }
}
