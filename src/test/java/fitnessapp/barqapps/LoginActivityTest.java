/*
 * Covers email login. A registered user signs in from home and home shows the name and a log-out
 * label. The form checks stop empty or malformed input before any request, a wrong password shows
 * the server's message, and the forgot-password screen handles a known email and a server failure.
 * Tests call signIn so the account exists, then clear the stored user where a signed-out app is
 * needed.
 */
package fitnessapp.barqapps;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LoginActivityTest extends AppTestBase {

    /**
     * Fills both fields, taps login and settles, so the request and any toast it produces have
     * finished when this returns.
     */
    private static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        settle();
    }

    @Test
    public void registeredUserLogsInAndHomeShowsTheName() throws Exception {
        signIn("ann@mail.example", false);
        // Removes the stored user so home starts signed out and offers the sign-in entry, while
        // the account itself stays known.
        SharedPreferenceManager.getSharedInstance().clearUserModelFromPreferences();
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.ll_signIn_signUp).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        logIn(login, "ann@mail.example", "secret1");
        home = next(login, HomeActivity.class);
        assertEquals("Ann", ((TextView) home.findViewById(R.id.view_profile)).getText().toString());
        assertEquals("Log out", ((TextView) home.findViewById(R.id.tv_sign_out_in)).getText().toString());
        // Only a mask of the password is kept.
        assertEquals("*******", SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.PASS.getKey()));
    }

    @Test
    public void formChecksStopTheLoginAndAWrongPasswordShowsTheServersMessage() throws Exception {
        signIn("ann@mail.example", false);
        SharedPreferenceManager.getSharedInstance().clearUserModelFromPreferences();
        LoginActivity login = start(LoginActivity.class);
        // Each failed attempt replaces the latest toast, so every assert reads the message from
        // the attempt just before it. The order is empty email, then malformed email, then empty
        // password.
        logIn(login, "", "secret1");
        assertEquals("Please enter your e-mail address.", ShadowToast.getTextOfLatestToast());
        logIn(login, "ann@", "secret1");
        assertEquals("Please enter a valid e-mail address.", ShadowToast.getTextOfLatestToast());
        logIn(login, "ann@mail.example", "");
        assertEquals("Please enter your password.", ShadowToast.getTextOfLatestToast());
        // A form-check failure must leave the progress bar hidden.
        assertEquals(View.GONE, login.findViewById(R.id.progress_bar).getVisibility());
        logIn(login, "ann@mail.example", "wrong-1");
        // The message comes from the server's reply to the wrong password, not from a local check.
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        // A rejected login stores no user model.
        assertNull(SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences());
    }

    @Test
    public void forgotPasswordAnswersAKnownEmailAndChecksTheForm() throws Exception {
        signIn("ann@mail.example", false);
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_forgot_pass).performClick();
        FPasswordActivity forgot = next(login, FPasswordActivity.class);
        EditText email = forgot.findViewById(R.id.et_reset_email);
        email.setText("ann@");
        forgot.findViewById(R.id.ll_confirm_email).performClick();
        settle();
        assertEquals("Please enter a valid e-mail address.", ShadowToast.getTextOfLatestToast());
        email.setText("ann@mail.example");
        forgot.findViewById(R.id.ll_confirm_email).performClick();
        settle();
        assertEquals("A reset link was sent to ann@mail.example", ShadowToast.getTextOfLatestToast());
        // The same valid email now meets a failing server and gets the generic message instead of
        // the reset confirmation.
        answerWithServerErrors();
        forgot.findViewById(R.id.ll_confirm_email).performClick();
        settle();
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
