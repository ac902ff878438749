/*
 * Strategy for drawing one indicator shape into a rectangle with a given paint; the nested Factory
 * supplies a circle variant.
 */
package com.alnorel.android.screens.play.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface Renderer {
    void draw(Canvas canvas, RectF rect, Paint paint);

    class Factory {

        public static Renderer createCircleRenderer() {
            return new Renderer() {
                @Override
                public final void draw(Canvas canvas, RectF rect, Paint paint) {
                    // The radius is half the shorter side, so a 10 by 6 rectangle gets a circle of
                    // radius 3 at its centre.
                    final float halfSize = Math.min(rect.width(), rect.height()) / 2;
                    canvas.drawCircle(rect.centerX(), rect.centerY(), halfSize, paint);
                }
            };
        }
    }
}
