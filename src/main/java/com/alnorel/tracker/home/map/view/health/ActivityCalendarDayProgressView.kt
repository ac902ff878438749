/*
 * Draws one ring that shows progress for a calendar day. In init, stroke width, colors and the
 * first progress value are read once from styled attributes, with app defaults when they are not
 * set. onMeasure fixes the view size and fits the arc bounds inside the stroke. onDraw sweeps
 * clockwise from the top in proportion to progress over max. It switches from the progress color
 * to the completed color once progress reaches max.
 */
package com.alnorel.tracker.home.map.view.health

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.alnorel.android.R.color as AppColors
import com.alnorel.android.R.dimen as AppDimens
import com.alnorel.android.R.styleable as ProgressStyleable

internal class ActivityCalendarDayProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    /**
     * The two paints differ only in color and share one stroke width, so the ring keeps its exact
     * size when it switches color.
     */
    private val progressPaint: Paint

    private val completedPaint: Paint

    private val arcBounds = RectF()

    /**
     * max is private and never reassigned here, so progress acts as a value out of 100.
     */
    private var max = 100
    private var progress = 0

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            ProgressStyleable.ActivityCalendarDayProgressView,
            0,
            0
        )
        val strokeWidth = attributes.getDimension(
            ProgressStyleable.ActivityCalendarDayProgressView_strokeWidth, resources.getDimension(AppDimens.defaultStrokeWidth)
        )
        progressPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            color = attributes.getColor(
                ProgressStyleable.ActivityCalendarDayProgressView_progressColor, ContextCompat.getColor(context, AppColors.progress)
            )
            strokeCap = Paint.Cap.ROUND
            setStrokeWidth(strokeWidth)
        }
        completedPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            color = attributes.getColor(
                ProgressStyleable.ActivityCalendarDayProgressView_completedColor, ContextCompat.getColor(context, AppColors.completed)
            )
            strokeCap = Paint.Cap.ROUND
            setStrokeWidth(strokeWidth)
        }
        // The progress attribute defaults to 0, which gives an empty ring. The attributes are
        // recycled only after every value has been read.
        setProgress(attributes.getInt(ProgressStyleable.ActivityCalendarDayProgressView_progress, 0))
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSizeAndState(
            suggestedMinimumWidth + paddingLeft + paddingRight,
            widthMeasureSpec,
            1
        )
        val height = resolveSizeAndState(
            suggestedMinimumHeight + paddingTop + paddingBottom,
            heightMeasureSpec,
            0
        )

        // A stroke is centered on its path, so the bounds are inset by half the stroke. With an
        // 8px stroke in a 48px view, the bounds run from 4 to 44, and the ring's outer edge
        // touches the view edge without being clipped.
        arcBounds.set(
            0f + progressPaint.strokeWidth / 2f, // offset for the stroke
            0f + progressPaint.strokeWidth / 2f, // offset for the stroke
            width - progressPaint.strokeWidth / 2f,
            height - progressPaint.strokeWidth / 2f
        )

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // An angle of 270° is twelve o'clock, and sweeps run clockwise. Progress 25 gives a 90°
        // sweep. Any sweep of 360° or more draws the full circle.
        canvas.drawArc(
            arcBounds,
            270f,
            360f * (progress / max.toFloat()),
            false,
            if (progress < max) progressPaint else completedPaint
        )
        canvas.restore()
    }

    /**
     * Stores the value that onDraw reads. init also calls this with the progress value from XML.
     */
    fun setProgress(progress: Int) {
        this@ActivityCalendarDayProgressView.progress = progress
    }
}
