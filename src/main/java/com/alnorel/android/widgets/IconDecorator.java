/*
 * Holds the icon drawable and its padding for a text view that draws an icon beside its text, and
 * reads both from XML style attributes. The IconView interface lets it reach the host view's size,
 * drawing and text state, including public wrappers around the protected super draw and
 * setMeasuredDimension.
 */
package com.alnorel.android.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.alnorel.android.R;

public class IconDecorator {

    public interface IconView {
        void drawSuper(Canvas canvas);

        // View
        void setMeasuredSize(int w, int h);

        int getMeasuredWidth();
        int getMeasuredHeight();
        int getWidth();
        int getHeight();

        Context getContext();

        int[] getDrawableState();

        // TextView
        CharSequence getText();
        TextPaint getPaint();
        int getCurrentTextColor();
    }
    final IconView view;
    /**
     * Scratch rectangle that the host fills with text bounds on each draw, reused rather than
     * allocated per frame.
     */
    Rect textBounds = new Rect();
    Drawable icon;
    int iconPadding;

    public IconDecorator(IconView v) {
        if (v == null) {
            throw new IllegalArgumentException("v shouldn't be null");
        }
        view = v;
    }

    public final void loadAttributes(AttributeSet attrs) {
        // Without attributes the icon stays null and the padding 0, so the host behaves like a
        // plain view.
        if (attrs != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(
                    attrs,
                    R.styleable.IconStyle
            );

            // Indexes 0 and 1 are positions within the IconStyle styleable array; a missing
            // padding falls back to 0 pixels.
            icon = a.getDrawable(0);
            iconPadding = a.getDimensionPixelSize(1, 0);

            a.recycle();
        }
    }
}
