/*
 * Runs keyword searches on the search screen. A keyword's matches show titles, and the premium
 * mark is hidden on free rows and shown on premium ones. For a guest a premium row leads to login
 * and a free row to the detail screen. A blank keyword yields no rows and the backend's empty
 * message.
 */
package fitnessapp.barqapps;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SearchActivityTest extends AppTestBase {

    /**
     * Types the keyword, taps go, settles until results arrive and returns the result list.
     */
    private static ListView search(SearchActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        screen.findViewById(R.id.iv_search_go).performClick();
        settle();
        return screen.findViewById(R.id.fv_list);
    }

    @Test
    public void keywordListsMatchesWithTheirPremiumMarkAndOpensAFreeOne() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.iv_search).performClick();
        SearchActivity screen = next(home, SearchActivity.class);
        ListView list = search(screen, "curl");
        // "curl" gives 5 rows. Row 0 is free, with no premium mark, and row 1 is premium.
        assertEquals(5, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Biceps", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_premium).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_premium).getVisibility());

        // As a guest, the premium row at index 1 leads to login and the free row at index 0 to the
        // detail screen.
        list.performItemClick(null, 1, 0);
        next(screen, LoginActivity.class);
        list.performItemClick(null, 0, 0);
        next(screen, VideoDetailActivity.class);
    }

    @Test
    public void emptyKeywordShowsTheBackendsAnswer() {
        SearchActivity screen = start(SearchActivity.class);
        // A single space is still sent as a keyword, and the empty view shows the backend's text.
        ListView list = search(screen, " ");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("No videos found", ((TextView) screen.findViewById(R.id.empty_view)).getText().toString());
    }
}
