/*
 * Radio button whose drawing and measuring are handed to an IconDecorator, which reads the icon
 * attributes at construction.
 */
package com.alnorel.android.common.old.switchcompoundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class IconRadioButton extends AppCompatRadioButton implements IconDecorator.IconView {

    private final IconDecorator decorator = new IconDecorator(this);

    public IconRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        decorator.loadAttributes(attrs);
    }

    public IconRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decorator.loadAttributes(attrs);
    }

    @Override
    public void drawBase(Canvas canvas) {
        // Calls the superclass drawing directly so the fallback path does not loop back into the
        // decorator through onDraw.
        super.onDraw(canvas);
    }

    @Override
    public void setMeasuredSize(int width, int height) {
        super.setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        decorator.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first because the decorator adds the icon to this measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        decorator.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIcon(Drawable drawable) {
        decorator.setIcon(drawable);
        // Requests a redraw so the new icon appears.
        invalidate();
    }

    public void setIconPadding(int padding) {
        decorator.setIconPadding(padding);
        invalidate();
    }
}
