/*
 * Walks the four sign-up steps from the login screen. Each step's button is tapped with the form
 * incomplete to check its toast, then again with valid input to move on. Step 4 reads goals from
 * the backend and refuses to submit offline. Submitting online registers the user, opens home with
 * the name, and stores the gender, weight and goal chosen in the spinners and goal tags.
 */
package fitnessapp.barqapps;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SignUpStepsActivityTest extends AppTestBase {

    /**
     * Taps a step's button and settles. When toast is not null it checks the latest toast; null
     * means the step is expected to pass.
     */
    private static void next(SignUpStepsActivity signUp, int button, String toast) {
        signUp.findViewById(button).performClick();
        settle();
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void fourStepsWithTheirChecksRegisterTheUserAndOpenHome() {
        // Granted on the application before the flow starts; step 2 picks a photo from the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_sign_up).performClick();
        SignUpStepsActivity signUp = AppTestBase.next(login, SignUpStepsActivity.class);

        next(signUp, R.id.ll_first_login_sign_up, "Please enter your e-mail address.");
        ((EditText) signUp.findViewById(R.id.et_email)).setText("cara@mail.example");
        ((EditText) signUp.findViewById(R.id.et_pass)).setText("abc");
        // "abc" has 3 characters, below the 5 the message asks for, while "secret1" below has 7.
        next(signUp, R.id.ll_first_login_sign_up, "The password must have at least 5 characters.");
        ((EditText) signUp.findViewById(R.id.et_pass)).setText("secret1");
        next(signUp, R.id.ll_first_login_sign_up, null);

        // Step 2: a photo from the gallery, name and gender.
        signUp.findViewById(R.id.iv_user_image).performClick();
        pickFromGallery(signUp, "content://media/external/images/media/7");
        // With the name still empty, the toast asks for the gender.
        next(signUp, R.id.ll_second_sign_up, "Please select your gender.");
        ((EditText) signUp.findViewById(R.id.et_name)).setText("Cara");
        ((Spinner) signUp.findViewById(R.id.spnr_sex)).setSelection(2);
        settle();
        next(signUp, R.id.ll_second_sign_up, null);

        // Step 3: weight and height.
        next(signUp, R.id.ll_third_login_sign_up, "Please select your height.");
        ((Spinner) signUp.findViewById(R.id.spnr_weight)).setSelection(5);
        ((Spinner) signUp.findViewById(R.id.spnr_height)).setSelection(6);
        settle();
        next(signUp, R.id.ll_third_login_sign_up, null);

        // Step 4: goals from the backend.
        ViewGroup goals = signUp.findViewById(R.id.hash_tag_goals);
        assertEquals("Lose weight", ((TextView) goals.getChildAt(0)).getText().toString());
        // The second goal tag is picked, and it is later stored as goals id "2".
        goals.getChildAt(1).performClick();
        // Offline the form comes back with a message.
        online(false);
        // Offline, the submit fails with a message and the step 4 button stays visible.
        next(signUp, R.id.ll_fourth_login_sign_up, "Please check your internet connection.");
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.ll_fourth_login_sign_up).getVisibility());
        online(true);
        next(signUp, R.id.ll_fourth_login_sign_up, null);

        HomeActivity home = AppTestBase.next(signUp, HomeActivity.class);
        assertEquals("Cara", ((TextView) home.findViewById(R.id.view_profile)).getText().toString());
        LoginModel saved = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences();
        assertEquals("2", saved.getPayload().getProfile().getGender());
        assertEquals("60", saved.getPayload().getProfile().getJoin_date_weight());
        assertEquals("2", saved.getPayload().getProfile().getGoals_id());
    }
}
