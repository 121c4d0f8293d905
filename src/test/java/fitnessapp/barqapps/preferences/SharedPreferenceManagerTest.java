/*
 * Saves a login model and a free-videos model through the shared preference manager and reads them
 * back field by field. It then checks that clearing the user model makes both reads return null.
 */
package fitnessapp.barqapps.preferences;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitnessapp.barqapps.models.freevideos.FreeVideosModel;
import fitnessapp.barqapps.models.login.LoginModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceManagerTest {

    private final SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();

    @Test
    public void savedModelsReadBack() {
        // The JSON uses the capitalised keys Payload, User, Profile and Setting that the model
        // classes map.
        LoginModel login = new Gson().fromJson("{\"success\":\"true\",\"Payload\":{\"User\":{\"id\":\"7\",\"full_name\":\"Ann\"},"
                + "\"Profile\":{\"gender\":\"2\"},\"Setting\":{\"premium_user_status\":true}}}", LoginModel.class);
        prefs.saveLoginModel(login);
        LoginModel read = prefs.getUserLoginModelFromPreferences();
        assertEquals("7", read.getPayload().getUser().getId());
        assertEquals("Ann", read.getPayload().getUser().getFull_name());
        assertTrue(read.getPayload().getSetting().isPremium_user_status());

        prefs.saveFreeVideosModel(new Gson().fromJson("{\"success\":\"true\",\"Payload\":[{\"id\":4,\"title\":\"Run\",\"views\":\"12\"}]}", FreeVideosModel.class));
        assertEquals(4, prefs.getFreeVideosFromPreferences().getPayload().get(0).getId());
        assertEquals("Run", prefs.getFreeVideosFromPreferences().getPayload().get(0).getTitle());

        // Clearing the user model also removes the saved free videos, as the second null read
        // shows.
        prefs.clearUserModelFromPreferences();
        assertNull(prefs.getUserLoginModelFromPreferences());
        assertNull(prefs.getFreeVideosFromPreferences());
    }
}
