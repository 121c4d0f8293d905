package fitnessapp.barqapps.utils;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list nears its end. Pages count from 1, the page already shown
 * being page 1, so the first request is for page 2.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    // Rows left below the visible ones when the next page is asked for.
    private static final int VISIBLE_THRESHOLD = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list shrank: it was cleared, so counting starts again.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            // An empty list waits for its first page. A non-empty one takes what it holds as
            // arrived and next asks for page 1.
            loading = totalItemCount == 0;
        }
        // A page arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        // Example: with 20 rows, the first visible at 12 and 4 shown, 12+4+5 = 21 ≥ 20, so the
        // next page is asked for.
        if (!loading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            // This stays true until totalItemCount grows, so a page is asked for only once.
            loading = true;
            onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
