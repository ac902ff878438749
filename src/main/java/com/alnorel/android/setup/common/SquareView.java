/*
 * A View that takes its default measurement and then shrinks it to a square whose side is the
 * smaller of the two measured sides.
 */
package com.alnorel.android.setup.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SquareView extends View {
    public SquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measurement of 300 by 200 gives a 200 by 200 view; the parameter is reused to
        // hold the side.
        widthMeasureSpec = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
}
