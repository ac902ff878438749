/*
 * A check box that is measured square by passing its width spec as the height spec too, so its
 * height follows its width. The two constructors only pass the view's attributes and style to
 * AppCompatCheckBox.
 */
package com.alnorel.android.screens.camera.settings.autoshoot.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SquareCheckBox extends AppCompatCheckBox {

    public SquareCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width spec is used for both dimensions to keep the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
