/*
 * Runs the login screen, where the user either logs in with e-mail and password or signs in with
 * Google, and ends in HomeActivity on success. E-mail login validates the two fields and posts
 * them with the API key, device type and push token. When the response carries a payload and
 * success, it saves the login model and restarts the task at HomeActivity. Google sign-in opens
 * the account picker for a result, copies the account into extras, and posts the Google id to a
 * check-user call. That reply sends the user either to the sign-up steps or to HomeActivity,
 * depending on the profile's join-date height and weight. Each button press also logs an analytics
 * event under the login screen name.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity registers itself as both GoogleApiClient listeners. progressBar is the one busy
 * indicator for both login paths; their callbacks hide it.
 */
public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

  @BindView(R.id.et_email)
  EditText etEmail;
  @BindView(R.id.et_pass)
  EditText etPass;
  @BindView(R.id.progress_bar)
  View progressBar;
  @BindView(R.id.iv_fb)
  ImageView ivFb;
  @BindView(R.id.iv_google)
  ImageView ivGoogle;
  @BindView(R.id.scroll)
  ScrollView scroll;
  /**
   * strWeight and strHeight are filled from the check-user reply and used only to choose between
   * sign-up and home.
   */
  private String strWeight;
  private String strHeight;
  GoogleApiClient googleApiClient;
  /**
   * Created once in onCreate and reused by every Google attempt, so a later account overwrites the
   * four google keys.
   */
  Bundle extras;
  static final String TAG = "LoginActivity";
  /**
   * Request code shared by googleClick and onActivityResult; results for any other code skip the
   * Google handling.
   */
  int REQUIRED_CODE = 9001;
  private Call<LoginModel> postUserAvailableCall;
  private FirebaseAnalytics mFirebaseAnalytics;

  @Override
  protected int setLayoutId() {
    return R.layout.login_layout;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    etEmail.setText("");
    etPass.setText("");
    Fitness24Utils.getAppUtils(this).ThreadPolicy();
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    extras = new Bundle();

    // requestEmail adds the e-mail scope to the default sign-in, which is what fills
    // account.getEmail() in handleIntentResult.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .build();

    // enableAutoManage ties the client to this activity and routes unresolved connection errors to
    // onConnectionFailed. The explicit connect and disconnect calls in onStart, onResume and
    // onStop run alongside it.
    googleApiClient = new GoogleApiClient.Builder(this)
        .enableAutoManage(this, this)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .build();

    etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On Next, focus moves to the password field and its input is forced to masked password
        // text.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          etPass.requestFocus();
          etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
          return true;
        }
        return false;
      }
    });

    etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done only hides the keyboard and does not submit, so login still needs the login button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          Fitness24Utils.getAppUtils(getApplicationContext()).hideKeyBoard(etEmail, getApplicationContext());
          return true;
        }
        return false;
      }
    });

    // Returning true consumes the touch, so the field's own touch handling does not run. Focus,
    // masking and the keyboard are therefore applied here by hand.
    etPass.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        etPass.requestFocus();
        etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        Fitness24Utils.getAppUtils(getApplicationContext()).showKeyBoard(etPass, getApplicationContext());
        return true;
      }
    });
  }

  @OnClick(R.id.iv_login_skip)
  void textViewClick() {
    finish();
  }

  @OnClick(R.id.et_pass)
  void passwordEditTextClick() {
  }

  @OnClick(R.id.tv_forgot_pass)
  void forgotPasswordClick() {
    fireBaseAnalyticsCall(FirebaseAnalyticEvents.loginScreen, FirebaseAnalyticEvents.loginScreenForgotPassword);
    Intent intent = new Intent(this, FPasswordActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.iv_fb)
  void facebookClick() {
    ApplicationData.file = null;
    fireBaseAnalyticsCall(FirebaseAnalyticEvents.loginScreen, FirebaseAnalyticEvents.loginScreenFacebook);
    Intent intent = new Intent(this, FacebookLoginActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.iv_google)
  void googleClick() {
    ApplicationData.file = null;
    fireBaseAnalyticsCall(FirebaseAnalyticEvents.loginScreen, FirebaseAnalyticEvents.loginScreenGmail);
    // The spinner stays up while the account picker is open; handleIntentResult or the check-user
    // callback hides it.
    progressBar.setVisibility(View.VISIBLE);
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
    startActivityForResult(signInIntent, REQUIRED_CODE);
  }

  @OnClick(R.id.tv_login)
  void loginClick() {
    fireBaseAnalyticsCall(FirebaseAnalyticEvents.loginScreen, FirebaseAnalyticEvents.loginScreenLogin);
    // A failed check has already shown its own toast, so nothing more happens. When offline, the
    // request is never sent.
    if (isEmailPassValidate()) {
      if (isOnline()) {
        progressBar.setVisibility(View.VISIBLE);
        Fitness24Utils.getAppUtils(this).hideKeyBoard(etEmail, this);
        loginRequest(etEmail.getText().toString().trim(), etPass.getText().toString().trim());
      } else {
        Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
      }
    }
  }

  /**
   * Checks in a fixed order and stops at the first failure: empty e-mail, then malformed e-mail,
   * then empty password, each with its own toast. Both values are trimmed first, so a password of
   * three spaces counts as empty and brings up the keyboard on the password field.
   */
  public boolean isEmailPassValidate() {
    String strEmail = etEmail.getText().toString().trim();
    String strPass = etPass.getText().toString().trim();
    if (isNullOrEmpty(strEmail)) {
      Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_email_address));
    } else if (!Fitness24Utils.getAppUtils(this).isEmailValid(strEmail)) {
      Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_valid_email));
    } else if (isNullOrEmpty(strPass)) {
      Fitness24Utils.getAppUtils(this).showKeyBoard(etPass, this);
      Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_password));
    } else {
      return true;
    }
    return false;
  }

  private void loginRequest(String param_email, String param_pass) {
    NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
    Call<LoginModel> call = networkPostServices.postLoginData(Constant.API_KEY,
        param_email, param_pass, Constant.DEVICE_TYPE, Fitness24Utils.getAppUtils(this).getGCMToken());
    call.enqueue(new retrofit2.Callback<LoginModel>() {
      @Override
      public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
        try {
          // A missing body throws here inside the try. That case lands in the catch, which hides
          // the spinner and shows the generic error toast.
          if (response.body().getPayload() != null) {
            // A payload alone is not enough: success must also read "true", in any letter case.
            if (response.body().getSuccess().equalsIgnoreCase("true")) {
              LoginModel loginModel = response.body();
              if (!isNullOrEmpty(etPass.getText().toString().trim())) {
                // A mask, not the password: it marks an e-mail account and fills the hidden password field.
                SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.PASS.getKey(), etPass.getText().toString().trim().replaceAll(".", "*"));
              }
              SharedPreferenceManager.getSharedInstance().saveLoginModel(loginModel);
              Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
              // NEW_TASK with CLEAR_TASK removes the login screen and everything beneath it, so
              // Back from HomeActivity does not return here.
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
              startActivity(intent);
              finish();
              progressBar.setVisibility(View.GONE);
            }
          } else {
            // With no payload, the server's own message is shown as the toast.
            Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
            progressBar.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          e.printStackTrace();
          progressBar.setVisibility(View.GONE);
          Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), getResources().getString(R.string.somethingwentwrong));
        }
      }

      @Override
      public void onFailure(Call<LoginModel> call, Throwable t) {
        // A network failure only hides the spinner; no message reaches the user.
        Log.e("Throwable = ", "" + t.getMessage());
        progressBar.setVisibility(View.GONE);
      }
    });
  }

  @OnClick(R.id.tv_sign_up)
  void signUpClick() {
    fireBaseAnalyticsCall(FirebaseAnalyticEvents.loginScreen, FirebaseAnalyticEvents.loginScreenSignup);
    Intent intent = new Intent(this, SignUpStepsActivity.class);
    // fromSignUp marks a plain sign-up. The Google path instead starts the sign-up steps with the
    // account bundle and without this flag.
    intent.putExtra("fromSignUp", true);
    startActivity(intent);
    ApplicationData.bundle = null;
    ApplicationData.file = null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.e(TAG, "requestCode : " + requestCode);
    Log.e(TAG, "resultCode : " + resultCode);
    Log.e(TAG, "data : " + data);
    // Only REQUIRED_CODE results are read as Google sign-in results.
    if (requestCode == REQUIRED_CODE) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      handleIntentResult(result);
    }
    // ApplicationData.bundle is cleared after every result, whatever its request code.
    if (ApplicationData.bundle != null) {
      ApplicationData.bundle = null;
    }
  }

  private void handleIntentResult(GoogleSignInResult result) {
    try {
      // On success, the four account values go into extras; a missing photo is stored as null, not
      // as an empty string.
      if (result.isSuccess()) {
        GoogleSignInAccount account = result.getSignInAccount();
        if (account != null) {
          String personId = account.getId();
          String personName = account.getDisplayName();
          String personEmail = account.getEmail();
          Uri photoUri = account.getPhotoUrl();
          String strPhotoUri = photoUri != null ? photoUri.toString() : null;
          extras.putString("googleId", personId);
          extras.putString("googleName", personName);
          extras.putString("googleEmail", personEmail);
          extras.putString("googlePhoto", strPhotoUri);
          // facebookId is passed empty and the Google id goes as social_id. The whole extras
          // bundle is passed along for a possible sign-up.
          sendUserAvailableCall("", extras.getString("googleId"), extras);
        }
      } else {
        // Cancelled or failed: the user stays on the login form.
        progressBar.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
      progressBar.setVisibility(View.GONE);
    }
  }

  private void sendUserAvailableCall(String facebookId, String social_id, final Bundle googleBundle) {
    NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
    postUserAvailableCall = networkPostServices.postCheckUserData(Constant.API_KEY, Constant.DEVICE_TYPE,
        Fitness24Utils.getAppUtils(this).getGCMToken(),
        "",
        facebookId,
        social_id);
    postUserAvailableCall.enqueue(new retrofit2.Callback<LoginModel>() {
      @Override
      public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
        try {
          // The spinner is hidden before anything else, so every outcome below leaves it off,
          // including a reply whose success is not "true".
          progressBar.setVisibility(View.GONE);
          if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
            LoginModel userAvailableModel = response.body();
            if (userAvailableModel != null) {
              if (userAvailableModel.getPayload() != null) {
                strHeight = userAvailableModel.getPayload().getProfile().getJoin_date_height();
                strWeight = userAvailableModel.getPayload().getProfile().getJoin_date_weight();
                // Only when both join-date height and weight are empty does the user go to the
                // sign-up steps with the Google bundle; this screen stays open underneath. If
                // either one is set, the login is saved and the task is restarted at HomeActivity.
                if (isNullOrEmpty(strHeight) && isNullOrEmpty(strWeight)) {
                  Intent intent = new Intent(LoginActivity.this, SignUpStepsActivity.class);
                  intent.putExtras(googleBundle);
                  startActivity(intent);
                } else {
                  LoginModel loginModel = response.body();
                  SharedPreferenceManager.getSharedInstance().saveLoginModel(loginModel);
                  Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  startActivity(intent);
                  finish();
                }
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<LoginModel> call, Throwable t) {
        // The toast shows the throwable's message, or the generic error text when that message is
        // null.
        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), t.getMessage() != null
            ? t.getMessage() : getResources().getString(R.string.somethingwentwrong));
        progressBar.setVisibility(View.GONE);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onStart also calls connect; this guard skips a second connect when the client is already up
    // on resume.
    if (!googleApiClient.isConnected()) {
      googleApiClient.connect();
    }
    fireBaseAnalyticsCall(FirebaseAnalyticEvents.loginScreen, FirebaseAnalyticEvents.loginScreenOpen);
  }

  @Override
  protected void onStart() {
    super.onStart();
    googleApiClient.connect();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (googleApiClient.isConnected()) {
      googleApiClient.disconnect();
    }
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    Log.d("onConnectionFailed", "onConnectionFailed:" + connectionResult);
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    if (googleApiClient.isConnected() && extras == null) {
      googleApiClient.clearDefaultAccountAndReconnect();
    }
  }

  @Override
  public void onConnectionSuspended(int i) {
    // A suspended connection is reopened right away.
    googleApiClient.connect();
  }

  /**
   * Logs an event named after the screen, with the action in an "Event" parameter. Pressing login,
   * for example, logs loginScreen with Event set to loginScreenLogin.
   */
  public void fireBaseAnalyticsCall(String screenName, String event) {
    Bundle bundle = new Bundle();
    bundle.putString("Event", event);
    mFirebaseAnalytics.logEvent(screenName, bundle);
  }
}
