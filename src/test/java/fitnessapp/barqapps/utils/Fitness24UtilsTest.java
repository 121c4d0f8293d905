/*
 * Checks Fitness24Utils on the Robolectric application: e-mail checks, the one-hour refresh rule,
 * comma-joined goal lists, and switching the app language.
 */
package fitnessapp.barqapps.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Fitness24UtilsTest {

    private final Fitness24Utils utils = Fitness24Utils.getAppUtils(RuntimeEnvironment.getApplication());

    @Test
    public void emailCheck() {
        assertTrue(utils.isEmailValid("ann@mail.example"));
        assertFalse(utils.isEmailValid("ann@"));
        assertFalse(utils.isEmailValid("ann mail.example"));
    }

    @Test
    public void refreshAfterMoreThanOneHour() {
        long now = 10 * 60 * 60 * 1000L;
        // Exactly one hour is not more than one hour; one millisecond past it is, and a last time
        // of -1 counts as more too.
        assertFalse(utils.isMoreThanOneHours(now, now - 60 * 60 * 1000L));
        assertTrue(utils.isMoreThanOneHours(now, now - 60 * 60 * 1000L - 1));
        assertTrue(utils.isMoreThanOneHours(now, -1));
    }

    @Test
    public void goalsAreCommaSeparated() {
        assertEquals("3,7,12", utils.getCommaSeparatedGoalsIds(Arrays.asList("3", "7", "12")));
        assertEquals("0,2", utils.getCommaSeparatedGoalsIndex(Arrays.asList(0, 2)));
        // An empty list gives an empty string.
        assertEquals("", utils.getCommaSeparatedGoalsIds(Arrays.<String>asList()));
    }

    @Test
    public void languageIsKeptAndApplied() {
        utils.setArabic(RuntimeEnvironment.getApplication());
        assertEquals("ar", utils.getCurrentLang(RuntimeEnvironment.getApplication()));
        // setArabic both stores ar as the current language and changes the locale of the
        // resources' configuration.
        assertEquals("ar", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        utils.setEnglish(RuntimeEnvironment.getApplication());
        assertEquals("en", utils.getCurrentLang(RuntimeEnvironment.getApplication()));
    }
}
