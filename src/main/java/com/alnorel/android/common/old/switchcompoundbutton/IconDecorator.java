/*
 * Draws a drawable icon and the host view's text side by side, centered as one block, and widens
 * the host's measurement to fit the icon. The host implements IconView and forwards its
 * attributes, onMeasure and onDraw here; the icon and padding come from layout attributes or the
 * setters. With no icon, measuring keeps the host's size and drawing falls back to the host's own
 * drawing. The host must measure itself before onMeasure runs, since the icon is added to that
 * result.
 */
package com.alnorel.android.common.old.switchcompoundbutton;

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

import com.alnorel.android.common.old.R;

public class IconDecorator {
    public interface IconView {
        void drawBase(Canvas canvas);
        void setMeasuredSize(int width, int height);

        TextPaint getPaint();
        CharSequence getText();
        int getCurrentTextColor();
        @NonNull
        Context getContext();

        int getWidth();
        int getHeight();
        int[] getDrawableState();

        int getMeasuredWidth();
        int getMeasuredHeight();
    }

    /**
     * Scratch rectangle reused by every icon draw to hold the text's bounds; it is zeroed when the
     * text is empty.
     */
    private final Rect bounds = new Rect();
    @NonNull
    private final IconView view;

    private Drawable icon;
    private int iconPadding;

    public IconDecorator(@NonNull IconView v) {
        if(v == null) {
            throw new IllegalArgumentException("v shouldn't be null");
        }
        view = v;
    }

    private void drawIcon(@NonNull Canvas canvas) {
        final TextPaint paint = view.getPaint();
        final String text = view.getText().toString();
        if(!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), bounds);
            paint.setColor(view.getCurrentTextColor());
            paint.drawableState = view.getDrawableState();
        } else {
            bounds.set(0, 0, 0, 0);
        }

        final int width = icon.getIntrinsicWidth();
        final int height = icon.getIntrinsicHeight();
        final int textWidth = bounds.width();
        // Example: icon 24 wide, padding 8 and text 40 wide give a 72-wide block; in a 200-wide
        // view it starts at left 64.
        final int measuredWidth = width + iconPadding + textWidth;

        // Icon and text are centered together as one block
        final int left = (view.getWidth() - measuredWidth) / 2;
        final int top = (view.getHeight() - height) / 2;

        icon.setState(view.getDrawableState());
        icon.setBounds(left, top, left + width, top + height);
        icon.draw(canvas);

        if(textWidth > 0) {
            // Text bounds are relative to the drawing origin, so bounds.left is subtracted to
            // start the glyphs right after the icon and padding.
            final int textLeft = left + width + iconPadding - bounds.left;
            // Converts a centered text box into a baseline y: with view height 48, bounds height
            // 16 and top -12, the baseline is 16 + 12 = 28.
            final int textTop = ((view.getHeight() - bounds.height()) / 2) - bounds.top;

            canvas.drawText(text, textLeft, textTop, paint);
        }
    }

    public void loadAttributes(AttributeSet attrs) {
        // A null attribute set leaves the current icon and padding unchanged; otherwise a missing
        // padding attribute reads as 0.
        if(attrs != null) {
            final TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.IconView);
            icon = typedArray.getDrawable(R.styleable.IconView_icon);
            iconPadding = typedArray.getDimensionPixelSize(R.styleable.IconView_iconPadding, 0);
            typedArray.recycle();
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(icon == null) {
            return;
        }

        final int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if(widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
            return;
        }

        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        if (widthSpecMode == View.MeasureSpec.UNSPECIFIED) {
            measuredWidth += icon.getIntrinsicWidth() + iconPadding;
        } else if (widthSpecMode == View.MeasureSpec.AT_MOST) {
            measuredWidth += icon.getIntrinsicWidth() + iconPadding;
            measuredWidth = Math.min(measuredWidth, View.MeasureSpec.getSize(widthMeasureSpec));
        }

        if (heightSpecMode != View.MeasureSpec.EXACTLY) {
            measuredHeight = Math.max(measuredHeight, icon.getIntrinsicHeight());
        }

        view.setMeasuredSize(measuredWidth, measuredHeight);
    }

    public void draw(@NonNull Canvas canvas) {
        if(canvas == null) {
            throw new IllegalArgumentException("canvas shouldn't be null");
        }

        if(icon != null) {
            drawIcon(canvas);
        } else {
            view.drawBase(canvas);
        }
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIconPadding(int padding) {
        iconPadding = padding;
    }
}
