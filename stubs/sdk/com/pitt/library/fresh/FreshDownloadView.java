/*
 * Stand-in for the outside FreshDownloadView library (a round download progress view); not the real
 * library. A small working replacement: it draws a ring filled to the progress with the percentage,
 * a green ring with a tick when done and a red ring with a cross on error.
 */
package com.pitt.library.fresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FreshDownloadView extends View {
    private static final int STATE_PROGRESS = 0, STATE_OK = 1, STATE_ERROR = 2;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int state = STATE_PROGRESS;

    public FreshDownloadView(Context context) {
        this(context, null);
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    /** Progress 0..100; values outside are clamped. */
    public void upDateProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        state = STATE_PROGRESS;
        invalidate();
    }

    public void showDownloadOk() {
        progress = 100;
        state = STATE_OK;
        invalidate();
    }

    public void showDownloadError() {
        state = STATE_ERROR;
        invalidate();
    }

    public void reset() {
        progress = 0;
        state = STATE_PROGRESS;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        int color = state == STATE_OK ? Color.rgb(76, 175, 80) : state == STATE_ERROR ? Color.rgb(229, 57, 53)
                : Color.rgb(33, 150, 243);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, ringPaint);
        ringPaint.setColor(color);
        canvas.drawArc(oval, -90, state == STATE_PROGRESS ? progress * 3.6f : 360, false, ringPaint);
        if (state == STATE_OK) {
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, ringPaint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, ringPaint);
        } else if (state == STATE_ERROR) {
            canvas.drawLine(cx - r / 3, cy - r / 3, cx + r / 3, cy + r / 3, ringPaint);
            canvas.drawLine(cx + r / 3, cy - r / 3, cx - r / 3, cy + r / 3, ringPaint);
        } else {
            textPaint.setColor(color);
            canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
