/*
 * Draws five stars from one shared outline, each first in the off colour and then overpainted in
 * the on colour up to its share of the rating, and turns touch positions into whole-star scores.
 * Measuring, drawing and touch all step by starSize plus gap.
 */
package com.bradalio.teacher.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradalio.teacher.R;

/**
 * Five stars showing a score from 0 to 5, fractions filled in part. While clickable (the default)
 * a touch sets a whole-star score from 1 to 5 and reports it; setClickable(false) makes it read-only
 * and lets touches through to the parent.
 */
public class RatingBarView extends View {
    private static final int STAR_COUNT = 5;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int starSize;
    private final int gap;
    private float rating;
    private RatingChangeListener ratingChangeListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = getResources().getDimensionPixelSize(R.dimen.widget_star_size);
        gap = getResources().getDimensionPixelSize(R.dimen.widget_star_gap);
        onPaint.setColor(getResources().getColor(R.color.widget_star_on));
        offPaint.setColor(getResources().getColor(R.color.widget_star_off));
        // one star outline of starSize, its top left corner at 0,0
        float r = starSize / 2f, inner = r * 0.4f;
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart starting
        // straight up; with starSize 40 the first point is (20, 0).
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle)), y = r + (float) (radius * Math.sin(angle));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        setClickable(true);
    }

    public void setStar(float rating) {
        // Clamps, so 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setOnRatingChangeListener(RatingChangeListener listener) {
        ratingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: starSize 40 and gap 8 give 232 plus padding, which resolveSize
        // then fits to the parent's spec.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + gap), getPaddingTop());
            canvas.drawPath(star, offPaint);
            // Lit share of star i: rating 3.5 fills stars 0 to 2, half of star 3 (a 20-wide clip
            // on a 40 star) and none of star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, starSize * fill, starSize);
                canvas.drawPath(star, onPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read-only or disabled: returning false hands the gesture to the parent.
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Keeps a scrolling parent from taking over a drag across the stars.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            // Each stride includes the gap after its star: with padding 0, stride 48 and x 100
            // this is 2 plus 1, giving 3; touches beyond either end clamp to 1 or 5.
            int stars = (int) ((event.getX() - getPaddingLeft()) / (starSize + gap)) + 1;
            stars = Math.max(1, Math.min(STAR_COUNT, stars));
            // The listener fires only when the score actually changes.
            if (stars != rating) {
                setStar(stars);
                if (ratingChangeListener != null) ratingChangeListener.onRatingChanged(stars);
            }
        }
        return true;
    }

    public interface RatingChangeListener {
        void onRatingChanged(float rating);
    }
}
