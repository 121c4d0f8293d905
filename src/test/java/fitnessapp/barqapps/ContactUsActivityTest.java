/*
 * Exercises ContactUsActivity against the backend replacement: the form's field checks and a full
 * send, the unsubscribe row shown only for a subscribed mobile number, and the three social
 * buttons. fill types all four fields, taps send and settles, so each call ends with either a
 * validation toast or the backend's answer handled.
 */
package fitnessapp.barqapps;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactUsActivityTest extends AppTestBase {

    private static void fill(ContactUsActivity contact, String name, String phone, String email, String message) {
        ((EditText) contact.findViewById(R.id.et_full_name)).setText(name);
        ((EditText) contact.findViewById(R.id.et_number)).setText(phone);
        ((EditText) contact.findViewById(R.id.et_email)).setText(email);
        ((EditText) contact.findViewById(R.id.et_message)).setText(message);
        contact.findViewById(R.id.ll_send).performClick();
        // The send and its answer are handled before the caller reads the latest toast or the
        // backend's messages.
        settle();
    }

    @Test
    public void formChecksThenAFullFormIsSentAndCleared() throws Exception {
        signIn("ann@mail.example", false);
        ContactUsActivity contact = start(ContactUsActivity.class);
        // Each of these four calls leaves exactly one field bad, in the order name, phone, e-mail,
        // message, so each toast must name that field.
        fill(contact, "", "0501", "ann@mail.example", "Hi");
        assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
        fill(contact, "Ann", "", "ann@mail.example", "Hi");
        assertEquals("Please enter your phone number.", ShadowToast.getTextOfLatestToast());
        // "ann@" has nothing after the at sign, so the e-mail check must reject it.
        fill(contact, "Ann", "0501", "ann@", "Hi");
        assertEquals("Please enter a valid e-mail address.", ShadowToast.getTextOfLatestToast());
        fill(contact, "Ann", "0501", "ann@mail.example", "");
        assertEquals("Please enter your message.", ShadowToast.getTextOfLatestToast());
        // None of the four rejected forms may have reached the backend.
        assertTrue(backend.contactMessages.isEmpty());
        fill(contact, "Ann", "0501", "ann@mail.example", "When do new videos come?");
        assertEquals("Thank you, your message was sent", ShadowToast.getTextOfLatestToast());
        // The backend keeps messages in arrival order, so index 0 is the only message sent, the
        // valid one.
        assertEquals("When do new videos come?", backend.contactMessages.get(0).get("text"));
        // After a successful send, the message field is emptied.
        assertEquals("", ((EditText) contact.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void unsubscribeShowsOnlyForASubscribedNumberAndEndsIt() throws Exception {
        signIn("ann@mail.example", false);
        // The number is saved on the device but not yet known to the backend as subscribed, so the
        // unsubscribe row stays hidden.
        SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.MOBILE_NUMBER, "0501234567");
        assertEquals(View.INVISIBLE, start(ContactUsActivity.class).findViewById(R.id.ll_unsub).getVisibility());

        backend.registerSubscribedNumber("0501234567");
        // Once the backend knows the number, a newly started screen must show the row.
        ContactUsActivity contact = start(ContactUsActivity.class);
        assertEquals(View.VISIBLE, contact.findViewById(R.id.ll_unsub).getVisibility());
        contact.findViewById(R.id.ll_unsub).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the dialog sends the unsubscribe request.
        dialog.findViewById(R.id.continue_unsub).performClick();
        settle();
        assertEquals("You have been unsubscribed.", ShadowToast.getTextOfLatestToast());
        // A successful unsubscribe shows the toast and closes the screen.
        assertTrue(contact.isFinishing());
        // A fresh screen finds the number no longer subscribed and hides the row again.
        assertEquals(View.INVISIBLE, start(ContactUsActivity.class).findViewById(R.id.ll_unsub).getVisibility());
    }

    @Test
    public void socialLinksOpenInTheBrowserWhenTheirAppsAreMissing() {
        ContactUsActivity contact = start(ContactUsActivity.class);
        // Parallel arrays: button i must open link i.
        int[] buttons = {R.id.ll_fb, R.id.ll_tw, R.id.ll_inst};
        String[] links = {Constant.facebookLink, Constant.twitterLink, Constant.instagramLink};
        for (int i = 0; i < buttons.length; i++) {
            contact.findViewById(buttons[i]).performClick();
            settle();
            Intent page = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(links[i], page.getDataString());
            // No package is set, so the intent is not tied to the social app and any browser may
            // handle the link.
            assertNull(page.getPackage());
        }
    }
}
