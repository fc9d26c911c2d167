/*
 * Keeps two offsets, pullOffset and pushOffset, and lays the content out shifted down by the first
 * and up by the second, with the header hanging above the content's top edge and the footer below
 * its bottom edge. Once the finger passes the touch slop the gesture is classed as a pull or a
 * push and taken from the child; finger travel then becomes an offset, and release either parks
 * the header or footer at its trigger height or snaps it back. Listeners hear the distance,
 * changes in whether release would start, and the start.
 */
package com.bradalio.teacher.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top shows the header view;
 * releasing once the header is fully out starts a refresh. Pushing up while the child is at its
 * bottom shows the footer view the same way and starts a load-more. The header (footer) stays out
 * until setRefreshing(false) (setLoadMore(false)).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /**
     * The offset moves half as far as the finger: a 200 pixel drag shows 100 pixels of header.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int MODE_NONE = 0, MODE_PULL = 1, MODE_PUSH = 2;

    private View target;
    private View headerView;
    private View footerView;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;
    private final int touchSlop;
    private final int defaultTrigger;

    private boolean refreshing;
    private boolean loadingMore;
    private int pullOffset;
    private int pushOffset;
    /**
     * Which gesture owns the touch stream; anything but MODE_NONE makes onInterceptTouchEvent take
     * the events from the child.
     */
    private int mode = MODE_NONE;
    private float downY;
    private float dragStartY;
    /**
     * Whether the last drag step had reached the trigger; null at the start of each drag so the
     * first step always reports its state.
     */
    private Boolean releaseEnabled;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fallback trigger of 64 dp, used while a header or footer has no measured height.
        defaultTrigger = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        headerView = replaceView(headerView, view);
    }

    public void setFooterView(View view) {
        footerView = replaceView(footerView, view);
    }

    /**
     * Removes the previous view and adds the new one as a child; a view without layout params gets
     * full width and its own height.
     */
    private View replaceView(View old, View view) {
        if (old != null) removeView(old);
        if (view != null) {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            addView(view);
        }
        return view;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushLoadMoreListener = listener;
    }

    /** true shows the header in its refreshing place without calling onRefresh; false hides it. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setOffsets(refreshing ? trigger(headerView) : 0, pushOffset);
    }

    /** true shows the footer in its loading place without calling onLoadMore; false hides it. */
    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        setOffsets(pullOffset, loadMore ? trigger(footerView) : 0);
    }

    /**
     * A null or unmeasured view yields the 64 dp fallback; a measured 120 pixel header yields 120.
     */
    private int trigger(View view) {
        int height = view == null ? 0 : view.getMeasuredHeight();
        return height > 0 ? height : defaultTrigger;
    }

    /**
     * Every offset change relayouts, since only onLayout applies the offsets to child positions.
     */
    private void setOffsets(int pull, int push) {
        pullOffset = pull;
        pushOffset = push;
        requestLayout();
        invalidate();
    }

    /**
     * The content is the first child that is neither header nor footer; the cached choice is
     * redone whenever it is no longer a child of this layout.
     */
    private View getTarget() {
        if (target == null || target.getParent() != this) {
            target = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        View child = getTarget();
        if (child != null) {
            child.measure(innerWidth, MeasureSpec.makeMeasureSpec(
                    height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        // Header and footer get no height limit, so WRAP_CONTENT gives their natural height and a
        // fixed height stays as set; that height becomes the trigger.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            headerView.measure(innerWidth, getChildMeasureSpec(unspecified, 0, headerView.getLayoutParams().height));
        }
        if (footerView != null) {
            footerView.measure(innerWidth, getChildMeasureSpec(unspecified, 0, footerView.getLayoutParams().height));
        }
        // A refresh (load) started before the header (footer) was measured takes its real height now.
        if (mode == MODE_NONE) {
            if (refreshing) pullOffset = trigger(headerView);
            if (loadingMore) pushOffset = trigger(footerView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        int top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        View child = getTarget();
        if (child != null) {
            // Content moves down by the pull and up by the push; during a drag only one is
            // non-zero, since drag zeroes the other.
            int shift = pullOffset - pushOffset;
            child.layout(left, top + shift, right, bottom + shift);
        }
        if (headerView != null) {
            // The header's bottom edge sits at the content's top: with pullOffset 0 it is wholly
            // above the content, and with pullOffset equal to its height it shows in full.
            headerView.layout(left, top + pullOffset - headerView.getMeasuredHeight(), right, top + pullOffset);
        }
        if (footerView != null) {
            footerView.layout(left, bottom - pushOffset, right, bottom - pushOffset + footerView.getMeasuredHeight());
        }
    }

    private boolean canPull() {
        View child = getTarget();
        // A pull can begin only with a listener set, no refresh or load running, and content that
        // cannot scroll further up; a push needs the same at the bottom.
        return pullRefreshListener != null && !refreshing && !loadingMore && child != null
                && !child.canScrollVertically(-1);
    }

    private boolean canPush() {
        View child = getTarget();
        return pushLoadMoreListener != null && !refreshing && !loadingMore && child != null
                && !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture records its start and clears the mode, so a finished drag never
                // carries over.
                downY = ev.getY();
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_NONE) startDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Returning true once a mode is chosen sends the child a cancel and routes the rest of the
        // gesture to this layout's onTouchEvent.
        return mode != MODE_NONE;
    }

    private void startDrag(float y) {
        float dy = y - downY;
        // A direction whose check fails leaves the mode unset, so later moves retry.
        if (dy > touchSlop && canPull()) {
            mode = MODE_PULL;
        } else if (dy < -touchSlop && canPush()) {
            mode = MODE_PUSH;
        } else {
            return;
        }
        // The drag is measured from here rather than from downY, so the header starts at 0 instead
        // of jumping by the slop.
        dragStartY = y;
        releaseEnabled = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down event keeps the gesture coming here when no child takes it,
                // e.g. a touch on an empty part of the layout.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_NONE) startDrag(ev.getY());
                if (mode != MODE_NONE) drag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a lifted finger can start a refresh or load; a cancel just snaps back.
                if (mode != MODE_NONE) release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                mode = MODE_NONE;
                return true;
        }
        return mode != MODE_NONE;
    }

    private void drag(float y) {
        boolean pull = mode == MODE_PULL;
        int trigger = trigger(pull ? headerView : footerView);
        // Travel in the drag's own direction times 0.5, never below 0 and capped at twice the
        // trigger: with a 120 pixel header, 300 pixels down gives 150, which reaches the trigger.
        int distance = (int) Math.max(0, (pull ? y - dragStartY : dragStartY - y) * DRAG_RATE);
        distance = Math.min(distance, trigger * 2);
        boolean enabled = distance >= trigger;
        if (pull) {
            setOffsets(distance, 0);
            pullRefreshListener.onPullDistance(distance);
            // onPullEnable is told only when the state flips, or on the first step of a drag.
            if (releaseEnabled == null || releaseEnabled != enabled) pullRefreshListener.onPullEnable(enabled);
        } else {
            setOffsets(0, distance);
            pushLoadMoreListener.onPushDistance(distance);
            if (releaseEnabled == null || releaseEnabled != enabled) pushLoadMoreListener.onPushEnable(enabled);
        }
        releaseEnabled = enabled;
    }

    private void release(boolean up) {
        // Starts only on an up whose last drag step had reached the trigger; otherwise the offset
        // returns to 0.
        boolean start = up && releaseEnabled != null && releaseEnabled;
        if (mode == MODE_PULL) {
            // refreshing is already true when onRefresh runs, so a setRefreshing(false) inside the
            // callback ends it.
            setRefreshing(start);
            if (start) pullRefreshListener.onRefresh();
        } else {
            // loadingMore is set before the callback, so a setLoadMore(false) inside it ends it.
            setLoadMore(start);
            if (start) pushLoadMoreListener.onLoadMore();
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        /**
         * Called on each drag step with the current offset in pixels, from 0 up to twice the
         * trigger.
         */
        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
