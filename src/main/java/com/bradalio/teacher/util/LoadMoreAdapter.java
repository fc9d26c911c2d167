/*
 * A base adapter that keeps load-more state: a pause flag and an optional footer made of a
 * container, a progress bar and a text view.
 */
package com.bradalio.teacher.util;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 带“加载更多”功能的适配器
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class FooterHolder {
        public ViewGroup footerContainer;
        public ContentLoadingProgressBar progressBar;
        public TextView footerText;
    }

    private FooterHolder footerHolder;
    private boolean loadPaused;


    /**
     * Called by GRecyclerView's scroll listener when scrolling settles on the last item.
     */
    public void pauseLoadMore() {
        this.loadPaused = true;
        resetFooter();
    }


    public void resetFooter() {

        this.loadPaused = false;

        // Without a footer holder only the flag changes. With one, the footer shows its prompt
        // text, hides the progress bar and becomes clickable again.
        if (this.footerHolder != null) {
            this.footerHolder.footerText.setText("点击加载下一页");
            this.footerHolder.progressBar.setVisibility(View.GONE);
            this.footerHolder.footerContainer.setEnabled(true);
        }
    }


}
