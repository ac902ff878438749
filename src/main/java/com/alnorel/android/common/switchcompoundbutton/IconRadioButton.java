/*
 * Radio button that can draw an icon followed by its text, centered together, in place of the
 * standard button look. An IconDecorator stores the icon, the padding and a scratch Rect. The view
 * passes itself to the decorator as its IconView and exposes its protected setMeasuredDimension
 * and super.onDraw through setMeasuredSize and drawContent. onMeasure enlarges the measured size
 * to fit the icon, and onDraw lays out the icon and text inside it. Without an icon, both methods
 * behave like a plain radio button.
 */
package com.alnorel.android.common.switchcompoundbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.alnorel.android.common.R;

public class IconRadioButton extends AppCompatRadioButton implements IconDecorator.IconView {

    /**
     * Created during field initialization, before the constructor bodies run, so the constructors
     * can fill it.
     */
    @NonNull
    public final IconDecorator decorator = new IconDecorator(this);

    public IconRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the icon and its padding from XML attributes; the padding is 0 when absent, and
        // the TypedArray is recycled once read.
        if (attrs != null) {
            final Context viewContext = decorator.view.getContext();
            final TypedArray attributes = viewContext.obtainStyledAttributes(attrs, R.styleable.IconRadioButton);

            decorator.icon = attributes.getDrawable(R.styleable.IconRadioButton_icon);
            decorator.iconPadding = attributes.getDimensionPixelSize(R.styleable.IconRadioButton_iconPadding, 0);

            attributes.recycle();
        }
    }

    /**
     * Reads the attributes the same way as the two-argument constructor, for styled inflation.
     */
    public IconRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            final Context viewContext = decorator.view.getContext();
            final TypedArray attributes = viewContext.obtainStyledAttributes(attrs, R.styleable.IconRadioButton);

            decorator.icon = attributes.getDrawable(R.styleable.IconRadioButton_icon);
            decorator.iconPadding = attributes.getDimensionPixelSize(R.styleable.IconRadioButton_iconPadding, 0);

            attributes.recycle();
        }
    }

    @Override
    public void setMeasuredSize(int width, int height) {
        super.setMeasuredDimension(width, height);
    }

    /**
     * Draws the standard radio button content; onDraw uses it only when there is no icon.
     */
    @Override
    public void drawContent(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            throw new IllegalArgumentException("canvas shouldn't be null");
        }
        final IconDecorator.IconView view = decorator.view;
        if (decorator.icon == null) {
            view.drawContent(canvas);
            return;
        }

        // With an icon, super.onDraw is not called, so only the icon and the text drawn below
        // appear.
        final TextPaint paint = view.getPaint();
        final String text = view.getText().toString();
        final Rect textBounds = decorator.textBounds;
        // Empty text gives zero-size bounds, so the icon alone is centered and no text is drawn.
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
            paint.setColor(view.getCurrentTextColor());
            paint.drawableState = view.getDrawableState();
        } else {
            textBounds.set(0, 0, 0, 0);
        }

        final int iconWidth = decorator.icon.getIntrinsicWidth();
        final int iconHeight = decorator.icon.getIntrinsicHeight();
        final int textWidth = textBounds.width();
        // Icon and text are centered together as one block
        final int left = (view.getWidth() - iconWidth - decorator.iconPadding - textWidth) / 2;
        // Example: a view 200 wide, an icon 24 wide, padding 8 and text 60 wide give left
        // (200-24-8-60)/2 = 54 and iconRight 78, so the text starts at x 86.
        final int top = (view.getHeight() - iconHeight) / 2;
        final int iconRight = iconWidth + left;

        decorator.icon.setState(view.getDrawableState());
        decorator.icon.setBounds(left, top, iconRight, iconHeight + top);
        decorator.icon.draw(canvas);

        if (textWidth > 0) {
            // Subtracting textBounds.left and textBounds.top places the text's visible box rather
            // than its origin. With a height of 48 and bounds with top -14 and height 18, the
            // baseline is (48-18)/2+14 = 29.
            canvas.drawText(text,
                    iconRight + decorator.iconPadding - textBounds.left,
                    (view.getHeight() - textBounds.height()) / 2 - textBounds.top,
                    paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (decorator.icon == null) {
            return;
        }

        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // When the parent fixes both dimensions, super's measured size is kept unchanged.
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            return;
        }

        final IconDecorator.IconView view = decorator.view;
        int measuredWidth = view.getMeasuredWidth();
        final int measuredHeight = view.getMeasuredHeight();
        // UNSPECIFIED adds the icon width and padding. AT_MOST adds them but caps the result at
        // the given size, so 100+24+8 capped at 120 gives 120. EXACTLY keeps super's width.
        if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            measuredWidth += decorator.icon.getIntrinsicWidth() + decorator.iconPadding;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(decorator.icon.getIntrinsicWidth() + decorator.iconPadding + measuredWidth,
                    View.MeasureSpec.getSize(widthMeasureSpec));
        }
        // The height grows to at least the icon's height unless the parent fixes it exactly.
        view.setMeasuredSize(measuredWidth,
                heightMode != View.MeasureSpec.EXACTLY
                        ? Math.max(measuredHeight, decorator.icon.getIntrinsicHeight())
                        : measuredHeight);
    }

    public void setIcon(final Drawable drawable) {
        decorator.icon = drawable;
        invalidate();
    }

    /**
     * Stores the value unchanged in iconPadding and triggers a redraw.
     */
    public void setIconPadding(final int paddingDp) {
        decorator.iconPadding = paddingDp;
        invalidate();
    }
}
