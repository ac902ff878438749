/*
 * Draws a horizontal page indicator: one unselected shape per page, then a selected shape that
 * follows currentPage plus the fractional progress and is spun by progress times 360 degrees.
 * Shapes come from the Renderer, painted with selectedPaint or unselectedPaint. Constructors load
 * the default size and spacing from dimension resources. calculateBounds derives a clip rectangle
 * from the view size and page count on layout changes and in setPagesCount. With infinite set, the
 * last page also draws a second selected shape entering from the clip's left edge.
 */
package com.alnorel.android.screens.play.indicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.alnorel.android.R;

public final class IndicatorView extends View implements IndicatorPageListener {
    private final RectF clipBounds = new RectF();
    private final RectF currentRect = new RectF();
    public final Paint selectedPaint = new Paint();
    public final Paint unselectedPaint = new Paint();
    public int pagesCount;
    public int currentPage;
    /**
     * Fraction of the way from currentPage to the next page: 0 puts the selected shape on
     * currentPage's dot, and 0.5 puts it halfway to the next.
     */
    public float progress;
    public float indicatorSize;
    public float spacing;
    public boolean infinite;
    public Renderer renderer;

    public IndicatorView(Context context) {
        this(context, (AttributeSet) null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadDimensions(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndicatorView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        loadDimensions(context);
    }

    private void loadDimensions(Context context) {
        indicatorSize = context.getResources().getDimension(R.dimen.st_indicator_size_default);
        spacing = context.getResources().getDimension(R.dimen.st_indicator_spacing_default);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the shape, half a shape more (truncated), and spacing above and below: size 10
        // and spacing 4 give 10 + 5 + 8 = 23.
        int indicatorHeight = (int) (indicatorSize + (int) (indicatorSize / 2) + spacing * 2);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST caps the computed height at the offered size, while any other mode, EXACTLY
        // included, gets the computed height; width is taken straight from the spec.
        h = mode == MeasureSpec.AT_MOST
                ? Math.min(h, indicatorHeight)
                : indicatorHeight;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bounds depend on width and height, so they are rebuilt only when the layout changed.
        if (changed) {
            calculateBounds();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int pagesCount = this.pagesCount;
        // With no pages nothing is drawn and renderer is not touched; with pages, renderer must be
        // set.
        if (pagesCount == 0) {
            return;
        }

        // Integer halving of the canvas size, so width 101 gives a centre of 50.
        float centerX = canvas.getWidth() >> 1;
        float centerY = canvas.getHeight() >> 1;

        final int emptySlotsCount = pagesCount * 2 - 1;

        final float inactiveIndicatorMargin = spacing;
        final float sideMargin = (indicatorSize / 2 + spacing);

        final int catchedEmptySlots = emptySlotsCount / 2;

        final float catchedIndicatorSize = indicatorSize / 2;
        final float catchedIndicatorSpacing = spacing / 2;

        final float indicatorsShiftSize = indicatorSize + spacing;

        float left = centerX - catchedEmptySlots * indicatorsShiftSize;
        final float top = centerY - catchedIndicatorSize;
        final float bottom = centerY + catchedIndicatorSize;

        // 2n - 1 is odd for every page count, so this half-slot shift always applies.
        if (!(emptySlotsCount % 2 == 0)) {
            left -= catchedIndicatorSize + catchedIndicatorSpacing;
        }

        // Even slots hold dots and odd slots are gaps, so dots sit 2 × (size + spacing) apart.
        // Example: width 100, size 10, spacing 4 and 3 pages give left = 50 - 28 - 7 = 15 and dots
        // at 15, 43 and 71.
        for (int i = 0; i < emptySlotsCount; i++) {
            if (i % 2 == 0) {
                float newLeft = (indicatorSize + inactiveIndicatorMargin) * i + left;
                float right = newLeft + indicatorSize;

                currentRect.set(newLeft, top, right, bottom);
                renderer.draw(canvas, currentRect, unselectedPaint);
            }
        }

        // Slot 2 × page lines the shape up with that page's dot: page 1 at progress 0 gives 15 +
        // 14 × 2 = 43 in the example.
        float currentSliderLeft = left
                + indicatorsShiftSize * ((currentPage + progress) * 2);
        float currentSliderRight = currentSliderLeft + indicatorSize;

        currentRect.set(currentSliderLeft, top, currentSliderRight, bottom);

        // The clip comes after the unselected dots, so only selected shapes are cut, and the
        // restore calls below keep it in place.
        canvas.clipRect(clipBounds);

        canvas.save();
        canvas.rotate(progress * 360, currentRect.centerX(), currentRect.centerY());
        renderer.draw(canvas, currentRect, selectedPaint);
        canvas.restore();

        // On the last page the main shape slides right off the row, and this copy enters from the
        // left. With clipBounds built for the same size, clipBounds.left + sideMargin is the first
        // dot's left, so in the example it moves from 6 - 28 + 9 = -13 at progress 0 to 15 at
        // progress 1.
        if (infinite && currentPage == pagesCount - 1) {
            currentSliderLeft = clipBounds.left - indicatorsShiftSize * ((1 - progress) * 2) + sideMargin;
            currentSliderRight = currentSliderLeft + indicatorSize;

            currentRect.set(currentSliderLeft, top, currentSliderRight, bottom);

            canvas.save();
            canvas.rotate(progress * 360, currentRect.centerX(), currentRect.centerY());
            renderer.draw(canvas, currentRect, selectedPaint);
            canvas.restore();
        }
    }

    /**
     * Bounds depend on the page count, so they are rebuilt at once from the current width and
     * height.
     */
    final void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
        calculateBounds();
    }

    /**
     * Clip is the dot row widened by sideMargin on each side, with height twice the size plus
     * spacing. Example: width 100, height 23, size 10, spacing 4 and 3 pages give left 6, right
     * 90, top -1 and bottom 23.
     */
    private void calculateBounds() {
        float centerX = getWidth() >> 1;
        float centerY = getHeight() >> 1;

        /* Total slots count includes selector slot between all indicators */
        int emptySlotsCount = pagesCount * 2 - 1;

        int catchedEmptySlots = emptySlotsCount / 2;

        float catchedIndicatorSize = indicatorSize / 2;
        float catchedIndicatorSpacing = spacing / 2;

        float left = centerX - catchedEmptySlots * (indicatorSize + spacing);
        float top = centerY - catchedIndicatorSize - catchedIndicatorSpacing;
        float bottom = centerY + catchedIndicatorSize + catchedIndicatorSpacing;

        if (!(emptySlotsCount % 2 == 0)) {
            left -= catchedIndicatorSpacing + catchedIndicatorSize;
        }

        float indicatorsShiftSize = indicatorSize + spacing;
        float sideMargin = indicatorSize / 2 + spacing;

        left -= sideMargin;

        // Adding sideMargin back reaches the first dot, then 2n - 2 shifts and one shape width
        // reach the last dot's right edge, plus sideMargin beyond it.
        float right = left + sideMargin + indicatorsShiftSize * (emptySlotsCount - 1)
                + indicatorSize + sideMargin;
        clipBounds.set(left, top - catchedIndicatorSize,
                right, bottom + catchedIndicatorSize);
    }
}
