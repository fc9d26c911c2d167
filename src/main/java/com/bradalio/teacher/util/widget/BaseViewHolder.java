/*
 * Wraps one row view for BaseRecyclerAdapter; getItemView returns the same view RecyclerView
 * stores as itemView.
 */
package com.bradalio.teacher.util.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view holder of BaseRecyclerAdapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }
}
