/*
 * Draws a light grey full ring as a track and a blue arc on top of it. setProgress clamps the
 * value and asks for a redraw. onDraw recomputes the stroke width and bounds from the current size
 * on every draw, so the ring follows resizes.
 */
package com.alnorel.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress of a new post: a ring whose arc, from the top clockwise, covers the given
 * percentage (0 to 100).
 */
public class CircleProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.BLUE);
    }

    public void setProgress(final int progress) {
        // Out-of-range values are clamped: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The stroke is a tenth of the shorter side. For example, a 100 x 80 px view gets an 8 px
        // stroke.
        final float stroke = Math.min(getWidth(), getHeight()) * 0.1f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // A stroke is centred on its path, so insetting the oval by a whole stroke width keeps the
        // outer half of the stroke inside the view.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(bounds, trackPaint);
        // A start angle of -90 degrees is the top of the ring. The sweep is the percentage's share
        // of 360, so a progress of 25 gives 90 degrees. useCenter false draws only the arc, not a
        // filled wedge.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, arcPaint);
    }
}
