package fitnessapp.barqapps;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Gallery;

import backend.Backend;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void startShowsFetchedVideosOnceAndTheDrawerThenTheCacheWithinTheHour() {
        HomeActivity home = start(HomeActivity.class);
        Gallery free = home.findViewById(R.id.free_cover_flow);
        Gallery featured = home.findViewById(R.id.featured_cover_flow);
        assertEquals(10, free.getAdapter().getCount());
        assertEquals("Jumping jacks", ((fitnessapp.barqapps.models.VideoItem) free.getAdapter().getItem(0)).getTitle());
        assertEquals(10, featured.getAdapter().getCount());
        ExpandableListView drawer = home.findViewById(R.id.contractor_expandable);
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
    }

    @Test
    public void offlineAndFailedFetchesShowTheirViewsAndRetryOnTap() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = start(HomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_wifi_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_wifi_view_featured).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        backend.stop();
        home.findViewById(R.id.no_wifi_view).performClick();
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_view).getVisibility());

        backend = Backend.start(0);
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        home.findViewById(R.id.empty_view).performClick();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.empty_view).getVisibility());
        assertEquals(10, ((Gallery) home.findViewById(R.id.free_cover_flow)).getAdapter().getCount());
    }
}
