/*
 * Unit checks of ApplicationData's static helpers under Robolectric: the drawer data written into
 * lists that the caller supplies, the mapping from list positions to category and challenge ids,
 * and the date conversion used for profile updates.
 */
package fitnessapp.barqapps;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fitnessapp.barqapps.utils.Constant;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApplicationDataTest {

    @Test
    public void drawerHasEightGroupsFifteenCategoriesAndThreeChallenges() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> headers = new ArrayList<>();
        HashMap<String, List<String>> children = new HashMap<>();
        // prepareListData fills the two passed collections in place: headers in drawer order, and
        // children keyed by header text.
        ApplicationData.prepareListData(context, headers, children);
        assertEquals(8, headers.size());
        assertEquals("Featured Videos", headers.get(3));
        // Group 3, Featured Videos, holds the 15 categories, indexed 0 to 14, with Triceps last.
        assertEquals(15, children.get(headers.get(3)).size());
        assertEquals("Triceps", children.get(headers.get(3)).get(14));
        assertEquals(3, children.get(headers.get(4)).size());
    }

    @Test
    public void categoryAndChallengePositionsMapToIds() {
        assertEquals(Constant.CARDIO, ApplicationData.getCategoryVideoId(0));
        assertEquals(Constant.LOWERBACK, ApplicationData.getCategoryVideoId(9));
        assertEquals(Constant.TRICEPS, ApplicationData.getCategoryVideoId(14));
        // Position 15 is one past the last category, and the test expects it returned unchanged as
        // 15 instead of mapped to a constant.
        assertEquals(15, ApplicationData.getCategoryVideoId(15));
        // Challenge ids are positions plus one: 0 gives 1 and 2 gives 3.
        assertEquals(1, ApplicationData.getChallengeId(0));
        assertEquals(3, ApplicationData.getChallengeId(2));
    }

    @Test
    public void dateForUpdateIsConvertedStrictly() {
        // A day-month-year date with dashes comes back with slashes in the same order.
        assertEquals("25/12/2020", ApplicationData.getConvertDateForUpdate("25-12-2020"));
        // Day 32 does not exist, so the conversion must return an empty string rather than roll
        // over into February.
        assertEquals("", ApplicationData.getConvertDateForUpdate("32-01-2020"));
    }
}
