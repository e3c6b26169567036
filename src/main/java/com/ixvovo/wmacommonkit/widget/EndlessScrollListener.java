package com.ixvovo.wmacommonkit.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging listener of the list screens. When the list is scrolled to within a few rows of its end it
 * calls onLoadMore once with the next page number, then waits until the adapter holds more items
 * before it asks again. resetState (or reset) starts over from the first page, e.g. after a reload
 * cleared the adapter.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int STARTING_PAGE_INDEX = 0;

    // Rows left below the last visible one when the next page is asked for.
    private int visibleThreshold = 5;
    private int currentPage = STARTING_PAGE_INDEX;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            // A grid shows several items per row: the threshold counts rows.
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // The list shrank (it was cleared or reloaded): start over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE_INDEX;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // The asked page has arrived once the list grew.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, view);
        }
    }

    /**
     * Starts over from the first page, for a list that is loaded again from the start.
     */
    public void resetState() {
        currentPage = STARTING_PAGE_INDEX;
        previousTotalItemCount = 0;
        loading = true;
    }

    /**
     * Same as resetState.
     */
    public void reset() {
        resetState();
    }

    /**
     * The list was scrolled near its end: load the given page.
     */
    public abstract void onLoadMore(int page, RecyclerView view);
}
