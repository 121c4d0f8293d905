/*
 * Drives EditProfileActivity against the backend replacement. tapGoalAndSave toggles one goal
 * chip, picks a gallery image through pickFromGallery, and taps save, settling after the pick and
 * after the save. The first test edits name, sex, weight and height, and checks them both on a
 * fresh backend login and in the saved login model. It then changes the password through
 * ResetPasswordActivity and saves again. The second test starts from a profile with no gender or
 * sizes, unchecks one goal and checks which goal remains. It then points the app at a failing
 * server and expects the error toast.
 */
package fitnessapp.barqapps;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.login.Profile;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.retrofit.RestClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileActivityTest extends AppTestBase {

    /** Taps a goal chip, picks a new photo and saves the profile. */
    private static void tapGoalAndSave(EditProfileActivity edit, int goal) {
        ((ViewGroup) edit.findViewById(R.id.hash_tag_goals)).getChildAt(goal).performClick();
        // Tapping the photo opens the dialog whose gallery item pickFromGallery chooses.
        edit.findViewById(R.id.edit_profile_image).performClick();
        pickFromGallery(edit, "content://media/external/images/media/9");
        // Lets the screen handle the picked image before save is tapped.
        settle();
        edit.findViewById(R.id.tv_save).performClick();
        settle();
    }

    @Test
    public void savedProfileAndNewPasswordReachTheBackend() throws Exception {
        // Storage read permission is granted up front for the gallery pick in tapGoalAndSave.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn("ann@mail.example", false);
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.ll_profile).performClick();
        EditProfileActivity edit = next(home, EditProfileActivity.class);

        ((EditText) edit.findViewById(R.id.et_full_name)).setText("Ann Lee");
        ((Spinner) edit.findViewById(R.id.spnr_sex)).setSelection(1);
        ((Spinner) edit.findViewById(R.id.spnr_weight)).setSelection(9);
        ((Spinner) edit.findViewById(R.id.spnr_height)).setSelection(9);
        // Lets the spinners' selection callbacks run before the profile is saved.
        settle();
        // Goal ids are chip positions plus one, so chip 1 adds goal "2".
        tapGoalAndSave(edit, 1);

        NetworkPostServices api = new RestClient().createService(NetworkPostServices.class);
        LoginModel server = api.postLoginData("key", "ann@mail.example", "secret1", "android", "").execute().body();
        LoginModel saved = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences();
        // The same checks run on the backend's copy and on the copy saved on the device.
        for (LoginModel model : new LoginModel[]{server, saved}) {
            assertEquals("Ann Lee", model.getPayload().getUser().getFull_name());
            assertEquals("1", model.getPayload().getProfile().getGender());
            // Spinner position 9 must save as weight 80 here, and as height 180 on the next line;
            // sex position 1 saves as "1".
            assertEquals("80", model.getPayload().getProfile().getCurrent_date_weight());
            assertEquals("180", model.getPayload().getProfile().getCurrent_date_height());
            // contains, because the profile can also keep the goals registered at sign-up.
            assertTrue(model.getPayload().getProfile().getGoals_id().contains("2"));
        }

        settle();
        edit.findViewById(R.id.et_pass).performClick();
        // The password row starts ResetPasswordActivity for a result. Its intent is taken here and
        // the screen is started by hand.
        Intent reset = shadowOf(edit).getNextStartedActivityForResult().intent;
        ResetPasswordActivity resetScreen = start(ResetPasswordActivity.class, reset);
        ((EditText) resetScreen.findViewById(R.id.et_pass)).setText("newpass1");
        ((EditText) resetScreen.findViewById(R.id.et_confirm_pass)).setText("newpass1");
        resetScreen.findViewById(R.id.tv_save).performClick();
        settle();
        // The reset screen returns the new password in the "newPass" extra.
        assertEquals("newpass1", shadowOf(resetScreen).getResultIntent().getStringExtra("newPass"));
        // Hands the result back to the edit screen, as Android would on return.
        shadowOf(edit).receiveResult(reset, shadowOf(resetScreen).getResultCode(), shadowOf(resetScreen).getResultIntent());
        assertEquals("newpass1", ((EditText) edit.findViewById(R.id.et_pass)).getText().toString());
        // The backend already accepts the new password before the profile is saved again.
        assertEquals("true", api.postLoginData("key", "ann@mail.example", "newpass1", "android", "").execute().body().getSuccess());
        edit.findViewById(R.id.tv_save).performClick();
        settle();
        // After saving, the stored password preference holds only a masked value.
        assertEquals("********", SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.PASS.getKey()));
    }

    @Test
    public void profileWithoutGenderOrSizesOpensAndAnUncheckedGoalIsTheOneDropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginModel login = signIn("ann@mail.example", false);
        Profile profile = login.getPayload().getProfile();
        // Gender and both sets of weights and heights are cleared, so the screen must open with
        // null values.
        profile.setGender(null);
        profile.setJoin_date_weight(null);
        profile.setCurrent_date_weight(null);
        profile.setJoin_date_height(null);
        profile.setCurrent_date_height(null);
        // Goals 1 and 3 were picked as the third and the first chip.
        profile.setGoals_index("2,0");
        SharedPreferenceManager.getSharedInstance().saveLoginModel(login);
        start(HomeActivity.class);
        EditProfileActivity edit = start(EditProfileActivity.class);

        ((Spinner) edit.findViewById(R.id.spnr_sex)).setSelection(2);
        settle();
        // Goal indexes "2,0" mean goals 3 and 1. Chip 0 is goal 1, already picked, so this tap
        // unchecks it and leaves goal 3.
        tapGoalAndSave(edit, 0);
        NetworkPostServices api = new RestClient().createService(NetworkPostServices.class);
        assertEquals("3", api.postLoginData("key", "ann@mail.example", "secret1", "android", "").execute().body()
                .getPayload().getProfile().getGoals_id());

        // All requests now get a 500 status with no body, so this save must end in the generic
        // error toast.
        answerWithServerErrors();
        edit.findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
