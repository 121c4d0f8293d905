/*
 * Drives account flows through HomeActivity and SettingsActivity, backed by the backend
 * replacement that AppTestBase starts. Logging out goes through the drawer's sign-in/out row and
 * the confirm dialog. The test then checks that the saved login, the premium flag and the header
 * texts are cleared. The notification switch is checked twice: once on the backend, read back
 * through a fresh login, and once on a newly started settings screen. Changing the language goes
 * through the radio buttons, and the test follows the HomeActivity that each choice starts.
 */
package fitnessapp.barqapps;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.retrofit.RestClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Log out from the drawer, and the settings: notifications and language.
 */
public class AccountTest extends AppTestBase {

    @Test
    public void logOutClearsTheUserAndGatesSendToLoginAgain() throws Exception {
        // Signed in as premium so that logging out has a premium state to drop, which
        // isPremiumUser confirms below.
        signIn("ann@mail.example", true);
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.ll_signIn_signUp).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the logout's work and any backend answers finish on the main looper before the
        // stored login is read.
        settle();
        assertNull(SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences());
        assertFalse(home.isPremiumUser());
        assertEquals("Sign in / Sign up", ((TextView) home.findViewById(R.id.tv_sign_out_in)).getText().toString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_profile_text).getVisibility());
        // With no user saved, tapping drawer group 1 must start LoginActivity; next fails if
        // nothing, or another screen, was started.
        openDrawerGroup(home, 1);
        next(home, LoginActivity.class);
    }

    @Test
    public void notificationChoiceReachesTheBackendAndIsKept() throws Exception {
        // A non-premium user whose notifications start off, as the first assertion on the switch
        // shows.
        signIn("ann@mail.example", false);
        HomeActivity home = start(HomeActivity.class);
        openDrawerGroup(home, 7);
        SettingsActivity settings = next(home, SettingsActivity.class);
        Switch notifications = settings.findViewById(R.id.sw_notification);
        assertFalse(notifications.isChecked());
        notifications.performClick();
        settle();
        // isSwitchOn reports the choice as a number, with 1 meaning on.
        assertEquals(1, settings.isSwitchOn());
        // A fresh login returns the user's stored settings, so the backend's copy is read without
        // going through any screen.
        assertTrue(new RestClient().createService(NetworkPostServices.class).postLoginData("key", "ann@mail.example", "secret1", "android", "")
                .execute().body().getPayload().getSetting().is_notification());
        // A newly started SettingsActivity must show the switch on, so the choice is restored from
        // storage and not only left on the old screen.
        assertTrue(((Switch) start(SettingsActivity.class).findViewById(R.id.sw_notification)).isChecked());
    }

    @Test
    public void languageChoiceSwitchesTheTextsBetweenEnglishAndArabic() {
        // No user is signed in here, and the first screen shows the English heading.
        HomeActivity home = start(HomeActivity.class);
        assertEquals("Fitness", ((TextView) home.findViewById(R.id.heading_text)).getText().toString());
        SettingsActivity settings = start(SettingsActivity.class);
        ((RadioButton) settings.findViewById(R.id.rb_arabic)).performClick();
        // Picking Arabic must start a new HomeActivity. Both its heading and the drawer adapter's
        // first group title are checked, so the list data is rebuilt in the new language.
        home = next(settings, HomeActivity.class);
        assertEquals("فتنس", ((TextView) home.findViewById(R.id.heading_text)).getText().toString());
        assertEquals("الرئيسية", ((ExpandableListView) home.findViewById(R.id.contractor_expandable)).getExpandableListAdapter().getGroup(0));

        // A fresh settings screen switches the language back, and the next HomeActivity must show
        // the English heading again.
        settings = start(SettingsActivity.class);
        ((RadioButton) settings.findViewById(R.id.rb_english)).performClick();
        home = next(settings, HomeActivity.class);
        assertEquals("Fitness", ((TextView) home.findViewById(R.id.heading_text)).getText().toString());
    }
}
