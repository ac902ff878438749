/*
 * Holds what an icon-drawing view needs beyond its own state: the icon, the gap between icon and
 * text, and a Rect reused to measure text. The decorator reaches the view only through IconView.
 * That interface exposes measuring, text, paint, drawable state and a way to draw the view's
 * normal content. A null view is rejected at construction with IllegalArgumentException.
 */
package com.alnorel.android.common.switchcompoundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;

public class IconDecorator {

    public final Rect textBounds = new Rect();

    @NonNull
    public final IconView view;
    public Drawable icon;
    public int iconPadding;

    public IconDecorator(@NonNull IconView v) {
        if (v == null) {
            throw new IllegalArgumentException("v shouldn't be null");
        }
        view = v;
    }

    public interface IconView {
        int getMeasuredWidth();
        int getMeasuredHeight();
        void setMeasuredSize(int width, int height);
        CharSequence getText();
        void drawContent(Canvas canvas);

        int getCurrentTextColor();
        int[] getDrawableState();
        TextPaint getPaint();

        int getWidth();
        int getHeight();
        @NonNull
        Context getContext();
    }
}
