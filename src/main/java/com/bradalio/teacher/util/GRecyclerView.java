/*
 * A RecyclerView that swaps visibility with a separate empty view according to its adapter's item
 * count, checked again whenever the adapter signals onChanged. It also defines a scroll listener:
 * when scrolling stops with the last item visible, the listener calls pauseLoadMore on a
 * LoadMoreAdapter.
 */
package com.bradalio.teacher.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class GRecyclerView<T> extends RecyclerView {

    public View emptyView;
    /**
     * Only onChanged is overridden, so only notifyDataSetChanged checks the empty view again.
     * Item-range notifications such as notifyItemInserted leave it as it is.
     */
    final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    // When scrolling stops at the last item, pause load-more on a LoadMoreAdapter
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int itemCount = recyclerView.getAdapter().getItemCount();
                if (itemCount > 0) {
                    int reachedCount;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        reachedCount = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else {
                        reachedCount = 0;
                    }
                    // Turns the last visible position into a count. With 20 items and position 19
                    // visible, 20 >= 20, so load-more is paused. Other layout managers give 1,
                    // which matches only a one-item list. NO_POSITION (-1) gives 0, which never
                    // matches.
                    reachedCount++;
                    if (reachedCount >= itemCount) {
                        if (GRecyclerView.this.getAdapter() instanceof LoadMoreAdapter) {
                            ((LoadMoreAdapter) GRecyclerView.this.getAdapter()).pauseLoadMore();
                        }
                    }
                }
            }
        }
    };

    public GRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows exactly one of the empty view and this list. A null adapter counts as empty, and
     * nothing changes while no empty view is set.
     */
    public void updateEmptyView() {
        if (emptyView != null) {
            if (getAdapter() != null && getAdapter().getItemCount() > 0) {
                emptyView.setVisibility(GONE);
                setVisibility(VISIBLE);
            } else {
                emptyView.setVisibility(VISIBLE);
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer is moved from the old adapter to the new one, so only the current adapter
        // drives the empty view. The empty view itself is refreshed only by setEmptyView or a
        // later onChanged.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public View getEmptyView() {
        return this.emptyView;
    }
}
