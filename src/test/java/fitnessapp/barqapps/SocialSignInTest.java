/*
 * Covers sign-in once the Google or Facebook account is already in hand. A cancelled Google result
 * hides the progress bar again. A new Google account goes on to sign-up with the email filled in
 * and locked and the password hidden. A Facebook user already registered on the backend goes
 * straight home and is stored as the signed-in user.
 */
package fitnessapp.barqapps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Test;

import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.retrofit.RestClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Google and Facebook sign-in from the point where the account is in hand: a new user goes on to
 * sign-up prefilled, a known one home.
 */
public class SocialSignInTest extends AppTestBase {

    @Test
    public void newGoogleUserGoesOnToSignUpPrefilled() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // A cancelled sign-in leaves the form as it was.
        login.findViewById(R.id.iv_google).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.progress_bar).getVisibility());
        shadowOf(login).callOnActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, login.findViewById(R.id.progress_bar).getVisibility());

        // Builds the account from JSON with an id, email and name. Its expirationTime is
        // Long.MAX_VALUE / 1000, the largest value that can be multiplied by 1000 without
        // overflowing a long.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "g-1").put("email", "eve@mail.example")
                .put("displayName", "Eve").put("expirationTime", Long.MAX_VALUE / 1000).put("obfuscatedIdentifier", "g-1")
                .put("grantedScopes", new org.json.JSONArray()).toString());
        // The result intent carries the account and a success status as extras.
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).callOnActivityResult(9001, Activity.RESULT_OK, result);
        settle();
        // An email the backend does not know goes on to sign-up rather than home.
        SignUpStepsActivity signUp = next(login, SignUpStepsActivity.class);
        EditText email = signUp.findViewById(R.id.et_email);
        assertEquals("eve@mail.example", email.getText().toString());
        assertFalse(email.isFocusable());
        assertEquals(View.GONE, signUp.findViewById(R.id.et_pass).getVisibility());
    }

    @Test
    public void knownFacebookUserGoesHome() throws Exception {
        // Registers dan directly through the REST service with "fb-2" among the fields, so the
        // Facebook completion below finds a known user.
        RequestBody empty = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody fb = RequestBody.create(MediaType.parse("multipart/form-data"), "fb-2");
        RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), "70");
        new RestClient().createService(NetworkPostServices.class).postRegisteredUserData(empty, RequestBody.create(MediaType.parse("multipart/form-data"), "dan@mail.example"),
                empty, empty, empty, empty, empty, value, value, empty, null, empty, fb, empty, empty).execute();
        FacebookLoginActivity facebook = start(FacebookLoginActivity.class);
        // The graph reply carries the same id "fb-2", with a null response.
        facebook.onCompleted(new JSONObject().put("id", "fb-2").put("name", "Dan").put("email", "dan@mail.example"), null);
        settle();
        // The matched user goes home, and the stored login model holds dan's email.
        next(facebook, HomeActivity.class);
        assertEquals("dan@mail.example", fitnessapp.barqapps.preferences.SharedPreferenceManager.getSharedInstance()
                .getUserLoginModelFromPreferences().getPayload().getUser().getEmail());
    }
}
