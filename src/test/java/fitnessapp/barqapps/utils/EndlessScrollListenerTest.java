package fitnessapp.barqapps.utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class EndlessScrollListenerTest {

    @Test
    public void asksForEachNextPageOnceItsRowsArrive() {
        final List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                pages.add(page);
            }
        };
        // First page shown (10 rows), scrolled near its end: page 2 is asked for, once.
        listener.onScroll(null, 0, 6, 10);
        listener.onScroll(null, 2, 6, 10);
        listener.onScroll(null, 4, 6, 10);
        // Page 2 arrived; far from the end nothing is asked, near it page 3.
        listener.onScroll(null, 4, 6, 20);
        listener.onScroll(null, 12, 6, 20);
        assertEquals(java.util.Arrays.asList(2, 3), pages);
    }
}
