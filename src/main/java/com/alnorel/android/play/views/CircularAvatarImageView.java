/*
 * Crops the picture to fill the view and clips drawing to the largest circle centred in the view.
 * It does this through an outline provider rather than by masking the bitmap.
 */
package com.alnorel.android.play.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture (the player's avatar) clipped to a circle.
 */
public class CircularAvatarImageView extends AppCompatImageView {

    public CircularAvatarImageView(Context context) {
        this(context, null);
    }

    public CircularAvatarImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularAvatarImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The diameter is the shorter side, centred along the longer one. A 200 by 120
                // view gives size 120, left 40, top 0, and the oval 40,0 to 160,120.
                final int size = Math.min(view.getWidth(), view.getHeight());
                final int left = (view.getWidth() - size) / 2;
                final int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Without clipping, the outline would only shape the shadow, and the picture would still
        // draw as a rectangle.
        setClipToOutline(true);
    }
}
