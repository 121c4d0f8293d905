/*
 * Checks the home screen's free and featured galleries and the side drawer against the test
 * backend. It also covers the one-hour cache of the fetched lists, the hamburger tap that opens
 * the drawer, and the no-wifi and empty views with their tap-to-retry. The first test runs three
 * starts: one fetching, one with the backend stopped to show the cache is read, and one with the
 * stored refresh time moved two hours back to force a refetch. Each Backend.start is followed by
 * answerFromBackend before the app fetches again.
 */
package fitnessapp.barqapps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Gallery;

import backend.Backend;


import org.junit.Test;

import java.time.Duration;

import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void startShowsFetchedVideosOnceAndTheDrawerThenTheCacheWithinTheHour() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        Gallery free = home.findViewById(R.id.free_cover_flow);
        Gallery featured = home.findViewById(R.id.featured_cover_flow);
        assertEquals(10, free.getAdapter().getCount());
        assertEquals("Jumping jacks", ((fitnessapp.barqapps.models.VideoItem) free.getAdapter().getItem(0)).getTitle());
        assertEquals(10, featured.getAdapter().getCount());
        ExpandableListView drawer = home.findViewById(R.id.contractor_expandable);
        // Group indexes are zero-based, so the child counts below are for the fourth and fifth of
        // the eight groups.
        assertEquals(8, drawer.getExpandableListAdapter().getGroupCount());
        assertEquals(15, drawer.getExpandableListAdapter().getChildrenCount(3));
        assertEquals(3, drawer.getExpandableListAdapter().getChildrenCount(4));

        // Within the hour a new start shows the cached lists; with the backend gone a fetch
        // would fail and show the empty views.
        backend.stop();
        home = start(HomeActivity.class);
        assertEquals(10, ((Gallery) home.findViewById(R.id.free_cover_flow)).getAdapter().getCount());
        assertEquals(10, ((Gallery) home.findViewById(R.id.featured_cover_flow)).getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.empty_view_featured).getVisibility());

        // Past the hour the lists are fetched again; each video still shows once.
        backend = Backend.start(0);
        answerFromBackend();
        // Two hours is 7,200,000 ms, more than the 3,600,000 ms in an hour, so the next start
        // treats the cache as stale.
        SharedPreferenceManager.getSharedInstance().setLongInPreferences(AppConstants.SharedPreferenceKeys.DASHBOARD_REFRESH_DB_TIME.getKey(),
                System.currentTimeMillis() - 2 * 60 * 60 * 1000);
        home = start(HomeActivity.class);
        // Still 10 rather than 20: the refetched lists replace the cached ones instead of being
        // added to them.
        assertEquals(10, ((Gallery) home.findViewById(R.id.free_cover_flow)).getAdapter().getCount());

        // A tap on the hamburger icon (down, then up) opens the drawer.
        View hamburger = home.findViewById(R.id.iv_hamburg);
        // The touch is at (10, 10). The down event is at time 0 and the up event at 100 ms, making
        // a 100 ms tap.
        hamburger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        animateDrawer(home);
        hamburger.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        animateDrawer(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
    }

    /** Lets the drawer's slide run to its end: it moves as the screen is drawn. */
    private static void animateDrawer(HomeActivity home) {
        // Runs main-looper tasks due within the next second. Drawing the decor view into an
        // offscreen bitmap then advances the slide, and the final idle runs whatever the draw
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = home.getWindow().getDecorView();
        // Relies on the window already having a non-zero size, because createBitmap rejects zero
        // width or height.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineAndFailedFetchesShowTheirViewsAndRetryOnTap() throws Exception {
        // With no connection, both galleries show their no-wifi views instead of fetching.
        online(false);
        HomeActivity home = start(HomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_wifi_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_wifi_view_featured).getVisibility());

        online(true);
        // Online again but with the backend down, the retry tap reaches the network and fails, so
        // the empty view is shown.
        backend.stop();
        home.findViewById(R.id.no_wifi_view).performClick();
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_view).getVisibility());

        backend = Backend.start(0);
        answerFromBackend();
        // A tap on the empty view retries. Once the fetch succeeds, that view is hidden and the
        // free gallery has its 10 videos.
        home.findViewById(R.id.empty_view).performClick();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.empty_view).getVisibility());
        assertEquals(10, ((Gallery) home.findViewById(R.id.free_cover_flow)).getAdapter().getCount());
    }
}
