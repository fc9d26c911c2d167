package com.bradalio.teacher.util.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A grid of up to nine photos, three to a row, filled by a BaseRecyclerAdapter. It does not scroll
 * by itself: it sits inside list rows and scrolling pages.
 */
public class NinePhotoView extends RecyclerView {

    public NinePhotoView(Context context) {
        this(context, null);
    }

    public NinePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setNestedScrollingEnabled(false);
        addItemDecoration(new ItemSpaceDecoration(context));
    }

    /** Photo taps go to the photos; a touch between them goes on to the row around the grid. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
