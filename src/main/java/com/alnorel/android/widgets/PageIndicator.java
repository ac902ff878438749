/*
 * Draws a row of equally spaced dots, one per page, centred in the view, plus a selected dot whose
 * position follows the current page and the fractional scroll offset. setPageCount and onLayout
 * recompute pageBounds, the clip rectangle for the selected dot, with the same centring arithmetic
 * onDraw uses. onMeasure fixes the height from the dot size and spacing read from resources.
 * IndicatorOptions and its Builder carry colour, size, spacing, renderer and padding settings
 * apart from the view's own fields.
 */
package com.alnorel.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alnorel.android.R;

public final class PageIndicator extends View {

    public interface Renderer {

        class Factory {
            /**
             * Returns a new PageIndicatorRendererOne on each call.
             */
            public static Renderer create() {
                return new PageIndicatorRendererOne();
            }
        }
    }

    /** Colours, dot size and spacing, renderer and paddings, built once by Builder. A colour of 1 or a size of -1 means unset. */
    public static final class IndicatorOptions {
        public final int currentPageColor;
        public final int pageColor;
        public final float itemSize;
        public final float spacing;
        public final Renderer renderer;
        public final float startPadding;
        public final float endPadding;

        public IndicatorOptions(Builder builder) {
            currentPageColor = builder.currentPageColor;
            pageColor = builder.pageColor;
            itemSize = builder.itemSize;
            spacing = builder.spacing;
            renderer = builder.renderer;
            startPadding = builder.startPadding;
            endPadding = builder.endPadding;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static final class Builder {
            public final Context context;
            public int currentPageColor = 1;
            public int pageColor = 1;
            public float itemSize = -1f;
            public float spacing = -1f;
            public Renderer renderer;
            public float startPadding;
            public float endPadding;

            Builder(Context context) {
                this.context = context;
            }

            /**
             * Zero is accepted; only negative spacing throws. These static checks are not called
             * by the Builder itself, so callers must invoke them.
             */
            public static void validateSpacing(float spacing) {
                if (spacing < 0) {
                    throw new IllegalArgumentException("Spacing can't be less than 0");
                }
            }

            public static void validateRenderer(Renderer renderer) {
                if (renderer == null) {
                    throw new IllegalArgumentException("Renderer can't be null");
                }
            }
        }
    }

    public final Paint currentPagePaint = new Paint();
    public final Paint pagePaint = new Paint();
    public float itemSize = -1f;
    public float spacing = -1f;
    public Renderer renderer;
    public float startPadding;
    public float endPadding;
    /**
     * pageOffset is added to currentPage as a fraction of a page to place the selected dot.
     */
    public int currentPage;
    public float pageOffset;

    public final RectF pageBounds = new RectF();
    public final RectF dotBounds = new RectF();

    /**
     * Pixel sizes from dimension resources, fixed at construction.
     */
    public final float dotSize;
    public final float dotSpacing;

    public int pageCount;

    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Paint normalPaint = new Paint();
        Paint selectedPaint = new Paint();

        dotSize = context.getResources().getDimension(R.dimen.page_indicator_dot_diameter);
        dotSpacing = context.getResources().getDimension(R.dimen.pager_indicator_dot_spacing);
    }

    /**
     * pageBounds is the dot row widened by half a dot plus one spacing on each side and by half a
     * dot above and below. Example, width 200, height 40, three pages, dotSize 10, dotSpacing 6:
     * left starts at 68, moves to 60 (the first dot), then to 49; right = 22 + 64 + 49 + 10 = 145;
     * top 7, bottom 33. Before layout the size is 0, so onLayout recomputes it.
     */
    public final void updateBounds() {
        final int centerX = getWidth() >> 1;
        final int centerY = getHeight() >> 1;

        // Dots sit on the even slots of 2n-1 slots and odd slots are gaps, so neighbouring dots
        // are 2*(dotSize+dotSpacing) apart.
        final int fullPageDots = (pageCount * 2) - 1;
        final int startDotIndex = fullPageDots / 2;

        final float halfDotSize = dotSize / 2;
        final float halfDotSpacing = dotSpacing / 2;

        float left = centerX - (startDotIndex * (dotSize + dotSpacing));
        final float top = centerY - halfDotSize - halfDotSpacing;
        final float bottom = centerY + halfDotSize + halfDotSpacing;

        // 2n-1 is odd for every pageCount, so this half-dot-plus-half-gap shift always applies.
        if (fullPageDots % 2 != 0) {
            left -= halfDotSize + halfDotSpacing;
        }

        left -= dotSize / 2 + dotSpacing;
        /* Widen by half a dot plus spacing on each side */
        final float right = (dotSize / 2 + dotSpacing) * 2 + ((dotSize + dotSpacing) * (pageCount * 2 - 2) + left + dotSize);
        pageBounds.set(left, top - halfDotSize, right, bottom + halfDotSize);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no pages nothing is drawn, not even the selected dot.
        if (pageCount == 0) {
            return;
        }

        final int centerX = canvas.getWidth() >> 1;
        final int centerY = canvas.getHeight() >> 1;

        final int fullPageDots = (pageCount * 2) - 1;
        final int startDotIndex = fullPageDots / 2;

        final float halfDotSize = dotSize / 2;
        final float halfDotSpacing = dotSpacing / 2;

        float left = centerX - (startDotIndex * (dotSize + dotSpacing));
        final float top = centerY - halfDotSize;
        final float bottom = centerY + halfDotSize;

        if (fullPageDots % 2 != 0) {
            left -= halfDotSize + halfDotSpacing;
        }

        // Same example as updateBounds: dots at x 60, 92 and 124.
        for (int i = 0; i < fullPageDots; i++) {
            if (i % 2 == 0) {
                final float dotLeft = (dotSpacing + dotSize) * i + left;
                dotBounds.set(dotLeft, top, dotSize + dotLeft, bottom);
                canvas.drawOval(dotBounds, pagePaint);
            }
        }

        float currentOffset = currentPage + pageOffset;
        // Fractional offsets slide the dot between pages: page 1 with offset 0.5 gives 1.5 and x =
        // 60 + 16*3 = 108, halfway between 92 and 124.
        final float selectedLeft = (dotSpacing + dotSize) * (currentOffset * 2) + left;
        dotBounds.set(selectedLeft, top, dotSize + selectedLeft, bottom);
        // The clip is set before save(), so restore() undoes only the rotation, which is
        // currentOffset degrees about the dot's centre.
        canvas.clipRect(pageBounds);
        canvas.save();
        canvas.rotate(currentOffset, dotBounds.centerX(), dotBounds.centerY());
        canvas.drawOval(dotBounds, currentPagePaint);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBounds();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int halfDotSize = (int) (dotSize / 2);

        // Height is two spacings plus one and a half dots; for 10 and 6 that is 12 + 10 + 5 = 27.
        // EXACTLY and UNSPECIFIED both use this value, AT_MOST caps it, and the width is taken
        // from the spec as given.
        final int desiredHeight = (int) (2 * dotSpacing + (dotSize + halfDotSize));
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, desiredHeight);
        } else {
            height = desiredHeight;
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * Recomputes the clip at once; nothing here requests a redraw.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        updateBounds();
    }
}
