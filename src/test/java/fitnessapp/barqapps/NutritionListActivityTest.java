/*
 * Drives the nutrition list reached from the home drawer. A premium user gets pages mixing image,
 * text and video rows, and a video row opens the detail screen. Offline, the no-wifi view shows
 * and a tap once online loads the list. A user marked premium locally but not on the backend is
 * told the subscription expired and is sent to the premium code screen.
 */
package fitnessapp.barqapps;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import fitnessapp.barqapps.adapter.NutritionAdapter;
import fitnessapp.barqapps.models.nutrition.Payload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NutritionListActivityTest extends AppTestBase {

    /**
     * Opens drawer group index 2 and returns the nutrition screen that this starts.
     */
    private static NutritionListActivity openFromDrawer(HomeActivity home) {
        openDrawerGroup(home, 2);
        return next(home, NutritionListActivity.class);
    }

    @Test
    public void premiumUserPagesThroughTheThreeKindsAndOpensAVideo() throws Exception {
        signIn("ann@mail.example", true);
        NutritionListActivity nutrition = openFromDrawer(start(HomeActivity.class));
        ListView list = nutrition.findViewById(R.id.fv_list);
        // The first page fills the screen, so the list asks for the second at once.
        assertEquals(12, list.getAdapter().getCount());
        // The last of the 12 rows has id 41.
        assertEquals(41, ((Payload) list.getAdapter().getItem(11)).getId());
        // A null convertView makes the adapter build a fresh row. Row 0 is an image row, with its
        // image layout shown and text layout hidden, and row 1 is a text row.
        View image = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, image.findViewById(R.id.ll_image).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.ll_text).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ll_text).getVisibility());

        Payload video = (Payload) list.getAdapter().getItem(9);
        assertEquals(View.VISIBLE, list.getAdapter().getView(9, null, list).findViewById(R.id.ll_video).getVisibility());
        // A video without a view count is drawn too.
        Payload uncounted = new Gson().fromJson("{\"id\":3,\"type\":\"video\",\"title\":\"Meal prep\"}", Payload.class);
        // The single item is copied into an ArrayList, because Collections.singletonList returns a
        // list that cannot be changed.
        assertEquals(View.VISIBLE, new NutritionAdapter(nutrition, new ArrayList<>(Collections.singletonList(uncounted)))
                .getView(0, null, list).findViewById(R.id.ll_video).getVisibility());
        list.performItemClick(null, 9, 0);
        VideoDetailActivity detail = next(nutrition, VideoDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.main_detail).getVisibility());
        // The payload at row 9 was read before the click and has id 2.
        assertEquals(2, video.getId());
    }

    @Test
    public void offlineTheNoWifiViewShowsAndATapOnlineLoadsTheList() throws Exception {
        signIn("ann@mail.example", true);
        start(HomeActivity.class);
        // Connectivity is cut after home has started, so only the nutrition screen's own load sees
        // it offline.
        online(false);
        NutritionListActivity nutrition = start(NutritionListActivity.class);
        assertEquals(View.VISIBLE, nutrition.findViewById(R.id.no_wifi_view).getVisibility());
        online(true);
        nutrition.findViewById(R.id.no_wifi_view).performClick();
        settle();
        assertEquals(View.GONE, nutrition.findViewById(R.id.no_wifi_view).getVisibility());
        assertEquals(12, ((ListView) nutrition.findViewById(R.id.fv_list)).getAdapter().getCount());
    }

    @Test
    public void userWhoIsNotPremiumOnTheBackendGetsTheExpiredPath() throws Exception {
        signIn("bob@mail.example", false);
        HomeActivity home = start(HomeActivity.class);
        // Marks bob premium on the device only, while the backend still treats him as not premium.
        home.changePremiumValue(true);
        NutritionListActivity nutrition = openFromDrawer(home);
        assertEquals("Your subscription is expired", ShadowToast.getTextOfLatestToast());
        // The premium code screen is started for a result, and the assert reads it from that
        // queue.
        assertEquals(PremiumCodeActivity.class.getName(),
                shadowOf(nutrition).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
