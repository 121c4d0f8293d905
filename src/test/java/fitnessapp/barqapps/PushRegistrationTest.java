/*
 * Checks push-token handling. The GCM registration service's token is saved and ends up on the
 * backend for the signed-in user after home pauses and resumes. The second test shows that a
 * backend demanding a newer app version makes home ask the user to update.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import fitnessapp.barqapps.gcm.GCMRegistrationIntentService;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.utils.Fitness24Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PushRegistrationTest extends AppTestBase {

    @Test
    public void tokenFromTheServiceIsKeptAndSentWithTheUser() throws Exception {
        // signIn returns the stored login model, and its user id is used to look up the token the
        // backend holds.
        String userId = signIn("ann@mail.example", false).getPayload().getUser().getId();
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        GCMRegistrationIntentService service = Robolectric.buildService(GCMRegistrationIntentService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        // The service works on its own thread; its broadcast reaches Home on the main thread.
        String token = "";
        // Polls at most 100 times, 50 ms apart, which is about 5 seconds. It stops as soon as a
        // token is stored, and each settle lets the broadcast reach home.
        for (int i = 0; i < 100 && token.isEmpty(); i++) {
            Thread.sleep(50);
            settle();
            token = Fitness24Utils.getAppUtils(home.get()).getGCMToken();
        }
        // A real token must be at least 16 characters; an empty one means the service never
        // delivered.
        assertTrue(token.length() >= 16);
        // The backend is checked only after this pause and resume cycle.
        home.pause().resume();
        settle();
        assertEquals(token, backend.deviceToken(userId));
    }

    @Test
    public void anOutdatedAppIsAskedToUpdate() {
        // The backend requires version 2.0, and a token is stored before home starts.
        backend.requireAppVersion("2.0");
        SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.GCM_TOKEN.getKey(), "token-1");
        start(HomeActivity.class);
        assertEquals("A new version of the app is available. Update now?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
