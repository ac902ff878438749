/*
 * Radio button that, when its IconStyle attributes give an icon, centres that icon and its label
 * together as one block inside the view. It keeps the icon in an IconDecorator and reaches its own
 * protected measure and draw methods through the IconView callbacks. Measuring widens the view by
 * the icon width plus padding and raises its height to at least the icon height, unless the size
 * is exact. Drawing replaces the default rendering whenever an icon is set.
 */
package com.alnorel.android.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

public class IconRadioButton extends AppCompatRadioButton implements IconDecorator.IconView {

    private final IconDecorator decorator = new IconDecorator(this);

    public IconRadioButton(Context context) {
        // Without an AttributeSet no attributes are loaded, so this button measures and draws like
        // a plain radio button.
        super(context);
    }

    public IconRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        decorator.loadAttributes(attrs);
    }

    public IconRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decorator.loadAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        IconDecorator decorator = this.decorator;
        if (decorator.icon == null) {
            return;
        }

        int width;
        int height;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Exact size isn't affected. in this case "super" works
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            return;
        }

        // Starts from the size super just measured; a dimension in EXACTLY mode matches no case
        // below and keeps that size.
        width = decorator.view.getMeasuredWidth();
        height = decorator.view.getMeasuredHeight();

        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST: {
                // Example: measured width 100, icon 24, padding 8 and an at-most limit of 120 give
                // min(132, 120) = 120.
                width = Math.min(
                        width + (decorator.icon.getIntrinsicWidth() + decorator.iconPadding),
                        MeasureSpec.getSize(widthMeasureSpec)
                );
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                width += decorator.icon.getIntrinsicWidth() + decorator.iconPadding;
                break;
            }
        }

        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED: {
                // Height only grows, to fit an icon taller than the text.
                height = Math.max(height, decorator.icon.getIntrinsicHeight());
                break;
            }
        }

        decorator.view.setMeasuredSize(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        IconDecorator decorator = this.decorator;
        if (canvas == null) {
            throw new IllegalArgumentException("canvas shouldn't be null");
        }

        // if we haven't icon - draw all super feature
        if (decorator.icon == null) {
            decorator.view.drawSuper(canvas);
            return;
        }

        TextPaint paint = decorator.view.getPaint();
        String text = decorator.view.getText().toString();

        // Empty text gives zero bounds, so the centred block is just the icon and no text is
        // drawn.
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), decorator.textBounds);
            paint.setColor(decorator.view.getCurrentTextColor());
            paint.drawableState = decorator.view.getDrawableState();
        } else {
            decorator.textBounds.set(0, 0, 0, 0);
        }

        int iconW = decorator.icon.getIntrinsicWidth();
        int iconH = decorator.icon.getIntrinsicHeight();

        // text block width
        int textW = decorator.textBounds.width();

        // calc left position where icon and text block started to draw
        int startX = (decorator.view.getWidth() - iconW - decorator.iconPadding - textW) / 2;
        int startY = (decorator.view.getHeight() - iconH) / 2;

        // state of Drawable container === state of View container
        decorator.icon.setState(decorator.view.getDrawableState());
        // set bounds of container
        decorator.icon.setBounds(startX, startY, startX + iconW, startY + iconH);
        // draw icon
        decorator.icon.draw(canvas);

        if (textW > 0) {
            // Text bounds are measured from the baseline origin, so subtracting left lines the
            // glyphs up with the start x, and subtracting the negative top turns the centred top
            // edge into a baseline.
            canvas.drawText(
                    text,
                    startX + iconW + decorator.iconPadding - decorator.textBounds.left,
                    ((decorator.view.getHeight() - decorator.textBounds.height()) / 2) - decorator.textBounds.top,
                    paint
            );
        }
    }

    @SuppressLint("WrongCall")
    @Override
    public final void drawSuper(Canvas canvas) {
        // Calling onDraw directly is what the WrongCall lint check flags, hence the suppression.
        super.onDraw(canvas);
    }

    @Override
    public final void setMeasuredSize(int w, int h) {
        super.setMeasuredDimension(w, h);
    }
}
