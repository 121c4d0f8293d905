/*
 * Starts a Facebook login as soon as the activity is created, and reacts to its results through
 * callbacks. These run in order: login result, then a Graph "me" request for the profile, then a
 * backend check by Facebook id. The profile fields are stored in the static
 * ApplicationData.bundle, where later screens can read them. Cancel, a login error, a missing
 * profile, and a failed or unsuccessful backend check each end by finishing the activity.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.login.Profile;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.Fitness24Utils;

import org.json.JSONObject;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Facebook sign-in: the profile goes into ApplicationData.bundle, then the backend says whether
 * the account is known. A known user goes home signed in, a new one on to sign-up.
 */
public class FacebookLoginActivity extends BaseActivity implements FacebookCallback<LoginResult>, GraphRequest.GraphJSONObjectCallback {

    private CallbackManager callbackManager;

    @Override
    protected int setLayoutId() {
        return R.layout.facebook_login_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback manager must exist before login starts. onActivityResult forwards to it,
        // and without that forwarding the login result never reaches onSuccess, onCancel or
        // onError.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
        // Email permission is requested, but the email can still be missing, which onCompleted
        // allows for.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), this);
        Bundle parameters = new Bundle();
        // Only these fields are requested. picture.type(large) returns the picture as an object
        // whose data entry holds the URL that is read below.
        parameters.putString("fields", "id,name,email,gender,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onError(FacebookException error) {
        Fitness24Utils.getAppUtils(this).showToast(this, error.getMessage());
        finish();
    }

    /**
     * The signed-in user's Facebook profile.
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object means the Graph request produced no profile, so the activity finishes
        // without any backend call.
        if (object == null) {
            finish();
            return;
        }
        // A fresh Bundle replaces any earlier one, so no values from a previous login remain.
        ApplicationData.bundle = new Bundle();
        ApplicationData.bundle.putString("idFacebook", object.optString("id"));
        // The email falls back to null when it is missing, while the other fields fall back to an
        // empty string through optString.
        ApplicationData.bundle.putString("email", object.optString("email", null));
        ApplicationData.bundle.putString("name", object.optString("name"));
        ApplicationData.bundle.putString("gender", object.optString("gender"));
        JSONObject picture = object.optJSONObject("picture");
        // profile_pic is stored only when both the picture object and its data entry exist;
        // otherwise the key is left unset.
        if (picture != null && picture.optJSONObject("data") != null) {
            ApplicationData.bundle.putString("profile_pic", picture.optJSONObject("data").optString("url"));
        }
        sendUserAvailableCall(object.optString("id"));
    }

    private void sendUserAvailableCall(String facebookId) {
        NetworkPostServices networkPostServices = ApplicationData.getRestClient().createService(NetworkPostServices.class);
        // The user is looked up by Facebook id alone, and the two empty strings fill the other
        // lookup parameters.
        networkPostServices.postCheckUserData(Constant.API_KEY, Constant.DEVICE_TYPE, Fitness24Utils.getAppUtils(this).getGCMToken(),
                "", facebookId, "").enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // Success is compared as text. A body whose success is not "true", or one with no
                // payload, just finishes the activity.
                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true") && response.body().getPayload() != null) {
                    Profile profile = response.body().getPayload().getProfile();
                    // A profile with neither a join-date height nor a join-date weight goes to the
                    // sign-up steps without saving the login. Having either value counts as
                    // complete, so the login model is saved before going home.
                    if (isNullOrEmpty(profile.getJoin_date_height()) && isNullOrEmpty(profile.getJoin_date_weight())) {
                        startActivity(new Intent(FacebookLoginActivity.this, SignUpStepsActivity.class));
                        finish();
                    } else {
                        SharedPreferenceManager.getSharedInstance().saveLoginModel(response.body());
                        intentForHomeScreen();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), t.getMessage());
                finish();
            }
        });
    }
}
