/*
 * Calls loadMore with the next page number once scrolling brings the first visible position to the
 * point where the remaining items fit on screen. It then waits until the item count grows before
 * it may ask again, and reset returns it to page 1.
 */
package co.taldevex.driver.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 描述:增加分页的监听
 */

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    int visibleCount;
    int totalCount;
    int firstVisiblePosition;


    private int previousTotal = 0;
    /**
     * Starts true, so the first scroll only arms the listener, once the item count exceeds zero.
     */
    private boolean loading = true;
    private int currentPage = 1;

    private LinearLayoutManager layoutManager;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void reset(){
        loading = true;
        previousTotal = 0;
        firstVisiblePosition = 0;
        visibleCount = 0;
        totalCount = 0;
        currentPage = 1;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleCount = recyclerView.getChildCount();
        totalCount = layoutManager.getItemCount();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if(loading) {
            // A count increase marks the previous request as answered; if a page adds no items,
            // loading stays true and no further page is requested until reset.
            if (totalCount > previousTotal) {
                loading = false;
                previousTotal = totalCount;
            }
        }
        // E.g. total 20, visible 8, first visible 12: 20 - 8 = 12 <= 12, so page 2 is requested.
        if(!loading && ( totalCount-visibleCount) <= firstVisiblePosition) {
            currentPage++;
            loadMore(currentPage);
            loading = true;
        }
    }

    /**
     * 加载更多
     * @param currentPage 要加载的页码
     */
    public abstract void loadMore(int currentPage);
}
