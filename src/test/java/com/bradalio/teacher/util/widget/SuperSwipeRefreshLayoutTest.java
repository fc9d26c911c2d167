/*
 * Tests SuperSwipeRefreshLayout with a RecyclerView child, a fixed-height header and footer, and
 * listeners that log to calls. drag sends DOWN, MOVE… and UP events through dispatchTouchEvent,
 * then lays out again. Each test then checks the logged order of enable, refresh and load
 * callbacks, and where the header and footer end up. A long pull or push fires its callback once.
 * A short pull fires nothing, and setRefreshing only moves the header.
 */
package com.bradalio.teacher.util.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Pull down to refresh, push up to load more, as BaseActivity.setupSwipeRefresh wires them. */
@RunWith(RobolectricTestRunner.class)
public class SuperSwipeRefreshLayoutTest {
    /**
     * The layout is measured to W by H; HEAD is the height of both the header and footer views.
     */
    private static final int W = 480, H = 800, HEAD = 100;

    private SuperSwipeRefreshLayout layout;
    private View header;
    private View footer;
    /**
     * Callbacks are logged in order and compared as the list's toString, for example "[pull false,
     * pull true, refresh]".
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SuperSwipeRefreshLayout(activity, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(list);
        header = new View(activity);
        header.setLayoutParams(new ViewGroup.LayoutParams(-1, HEAD));
        footer = new View(activity);
        footer.setLayoutParams(new ViewGroup.LayoutParams(-1, HEAD));
        layout.setHeaderView(header);
        layout.setFooterView(footer);
        // onPullDistance is not logged, so only enable changes and the refresh reach calls.
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                calls.add("pull " + enable);
            }
        });
        // onLoadMore calls setLoadMore(false) before returning; the push test checks this puts the
        // footer back at the bottom edge.
        layout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("load");
                // BaseActivity ends the load inside the callback when there is no next page
                layout.setLoadMore(false);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
                calls.add("push " + enable);
            }
        });
        activity.setContentView(layout);
        // An initial layout places the header and footer before any drag is sent.
        layOut();
    }

    private void layOut() {
        layout.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, W, H);
    }

    private void drag(float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN, the last is UP and the ones between are MOVE, 10 ms apart
            // at the horizontal centre.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, W / 2f, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        // A second layout pass makes the header and footer bounds show the state the gesture left.
        layOut();
    }

    @Test
    public void pullPastHeaderRefreshesOnceAndSetRefreshingFalseHidesIt() {
        // The finger moves 300 px down from 100 to 400 and is released there, which logs pull
        // false, then pull true, then one refresh; the header stays fully open.
        drag(100, 130, 300, 400, 400);
        assertEquals("[pull false, pull true, refresh]", calls.toString());
        assertEquals(HEAD, header.getBottom());

        layout.setRefreshing(false);
        layOut();
        assertEquals(0, header.getBottom());
    }

    @Test
    public void shortPullOrSetRefreshingTrueDoesNotRefresh() {
        // Only 100 px of travel (100 to 200) logs pull false alone, and the header closes to
        // bottom 0.
        drag(100, 130, 200, 200);
        assertEquals("[pull false]", calls.toString());
        assertEquals(0, header.getBottom());

        // setRefreshing(true) opens the header to HEAD without calling onRefresh.
        layout.setRefreshing(true);
        layOut();
        assertEquals(HEAD, header.getBottom());
        assertEquals("[pull false]", calls.toString());
    }

    @Test
    public void pushPastFooterLoadsMoreAndEndsInsideTheCallback() {
        // The finger moves 300 px up from 600 to 300, which logs push false, push true and load;
        // footer top equal to H means the footer is off screen again.
        drag(600, 570, 450, 300, 300);
        assertEquals("[push false, push true, load]", calls.toString());
        assertEquals(H, footer.getTop());
    }
}
