/*
 * Renderer that draws the given rectangle exactly, filled or stroked by the paint's style.
 */
package com.alnorel.android.screens.play.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

final class RectRenderer implements Renderer {
    @Override
    public final void draw(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }
}
