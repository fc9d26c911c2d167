package com.bradalio.teacher.util.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradalio.teacher.R;

/**
 * Spaces the cells of a grid: the same gap on every side of each cell.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ItemSpaceDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.widget_item_space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
