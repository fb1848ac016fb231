/*
 * Scroll listener for endless lists: once the user has started a touch scroll, it calls the
 * subclass's onLoadMore when a downward scroll brings the last adapter item into view. The
 * isScrolling flag is set by the scroll state callback and cleared when a load is requested, so a
 * new drag is needed before the next request.
 */
package dt.android.fleetman.utils;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private Boolean isScrolling = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);

        // This constant is 1, the same value as RecyclerView.SCROLL_STATE_DRAGGING, so it matches
        // a finger drag.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            isScrolling = true;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Requires a LinearLayoutManager or a subclass such as GridLayoutManager; any other layout
        // manager throws ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();


        // With 10 children visible from position 40 and 50 items in all, 10 + 40 = 50 triggers a
        // load; dy > 0 limits this to downward scrolls.
        if (isScrolling && (visibleItemCount + firstVisibleItemPosition) == totalItemCount && dy > 0)
        {
            isScrolling = false;
            onLoadMore();
        }

    }

    public abstract void onLoadMore();


}
