/*
 * Sends RatingBarView.onTouchEvent single synthetic ACTION_DOWN events. Each x position is a
 * multiple of one star slot, which is the star size plus gap dimension. The test checks that a tap
 * reports a whole-star rating, and that after setClickable(false) the bar returns false without
 * reporting.
 */
package com.bradalio.teacher.util.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A touch sets a whole-star score and reports it; a read-only bar lets the touch through. */
@RunWith(RobolectricTestRunner.class)
public class RatingBarViewTest {

    /**
     * Builds one ACTION_DOWN at height 5 and returns whether the bar consumed it; no move or up
     * follows.
     */
    private static boolean tap(RatingBarView bar, float x) {
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0);
        return bar.onTouchEvent(event);
    }

    @Test
    public void touchReportsTheStarTouchedUnlessReadOnly() {
        RatingBarView bar = new RatingBarView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        float[] reported = {0};
        bar.setStar(5f);
        bar.setOnRatingChangeListener(rating -> reported[0] = rating);
        int star = bar.getResources().getDimensionPixelSize(com.bradalio.teacher.R.dimen.widget_star_size)
                + bar.getResources().getDimensionPixelSize(com.bradalio.teacher.R.dimen.widget_star_gap);

        // 2.5 slots lands in the middle of the third star, so the reported rating is 3.
        assertTrue(tap(bar, star * 2.5f));
        assertEquals(3f, reported[0], 0f);

        bar.setClickable(false);
        // A tap on the first star while not clickable leaves the listener uncalled, so the value
        // stays 3.
        assertFalse(tap(bar, star * 0.5f));
        assertEquals(3f, reported[0], 0f);
    }
}
