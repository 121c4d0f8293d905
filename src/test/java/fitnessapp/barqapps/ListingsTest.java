/*
 * Exercises the featured, free and category listing screens. Scrolling to the end loads the next
 * page. A tap on a row opens the detail screen or is gated by sign-in and premium state, and a
 * page that fails to load leaves the progress bar hidden. The featured and free tests start
 * HomeActivity before opening the listing. Taps are checked by the activity they start.
 */
package fitnessapp.barqapps;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import fitnessapp.barqapps.models.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The featured, free and category listings: the next page on scroll, items to detail, the gates.
 */
public class ListingsTest extends AppTestBase {

    /** Scrolls to the end of the list and lets the next page arrive. */
    private static ListView scrollToEnd(Activity listing) {
        ListView list = listing.findViewById(R.id.fv_list);
        // With 10 rows this calls onScroll(list, 0, 10, 10) and then onScroll(list, 9, 1, 10). In
        // both calls first visible plus visible count equals the total, so the list reports being
        // at its end.
        shadowOf(list).getOnScrollListener().onScroll(list, 0, list.getCount(), list.getCount());
        shadowOf(list).getOnScrollListener().onScroll(list, list.getCount() - 1, 1, list.getCount());
        // Lets the page request finish and the adapter update before the caller reads the count.
        settle();
        return list;
    }

    private static String title(ListView list, int position) {
        return ((VideoItem) list.getAdapter().getItem(position)).getTitle();
    }

    private static void click(Activity listing, int position) {
        ListView list = listing.findViewById(R.id.fv_list);
        // Only the position reaches the click listener in a way that matters here; the first child
        // is passed as the view whatever the position.
        list.performItemClick(list.getChildAt(0), position, 0);
    }

    @Test
    public void featuredListingPagesAndGatesItsItems() throws Exception {
        start(HomeActivity.class);
        FVListingActivity listing = start(FVListingActivity.class);
        ListView list = scrollToEnd(listing);
        // After one extra page the list holds 15 rows, and index 10 is the first row past the
        // first ten.
        assertEquals(15, list.getCount());
        assertEquals("Face pulls", title(list, 10));
        // The same tap is repeated under three users: a guest is sent to login, non-premium bob to
        // the premium code screen, and premium ann to the detail screen.
        click(listing, 0);
        next(listing, LoginActivity.class);

        signIn("bob@mail.example", false);
        click(listing, 0);
        next(listing, PremiumCodeActivity.class);

        signIn("ann@mail.example", true);
        start(HomeActivity.class);
        click(listing, 0);
        VideoDetailActivity detail = next(listing, VideoDetailActivity.class);
        assertEquals("High knees", ((android.widget.TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // A next page that can't be fetched leaves no loader turning.
        backend.stop();
        // With the backend stopped, the next-page fetch fails, and the loader must still end up
        // hidden.
        scrollToEnd(listing);
        assertEquals(View.GONE, listing.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void freeListingPagesAndOpensItemsForAGuest() {
        start(HomeActivity.class);
        FreeVideoListingActivity listing = start(FreeVideoListingActivity.class);
        ListView list = scrollToEnd(listing);
        assertEquals(15, list.getCount());
        assertEquals("Seated row", title(list, 10));
        click(listing, 10);
        next(listing, VideoDetailActivity.class);
    }

    @Test
    public void categoryListingFetchesEachPageOnce() {
        CategoryListingActivity listing = start(CategoryListingActivity.class,
                new Intent().putExtra("catId", 1).putExtra("catName", "Cardio"));
        ListView list = listing.findViewById(R.id.fv_list);
        // The category opens with 10 rows. One scroll to the end adds 2, giving 12 and not more,
        // which shows the page was fetched once.
        assertEquals(10, list.getCount());
        scrollToEnd(listing);
        assertEquals(12, list.getCount());
        assertEquals("Tuck jumps", title(list, 10));
        click(listing, 0);
        next(listing, LoginActivity.class);
    }
}
