/*
 * Draws a horizontal health bar made of a track, a filled part, an overflow segment past max, two
 * marker bitmaps, and a round indicator carrying the pet's avatar. onMeasure sets the bar's
 * offsets, height, width and corner radius. setProgress turns progress into rectangles and marker
 * positions, and onSizeChanged runs it again so the geometry follows the new size. onDraw only
 * paints what setProgress stored. setPetConfig loads the avatar with Glide into a bitmap, which
 * onDraw centers on the indicator.
 */
package com.alnorel.tracker.home.map.view.health

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.alnorel.android.R.color as AppColors
import com.alnorel.android.R.dimen as AppDimens
import com.alnorel.android.R.drawable as BatteryIconRes
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.symetec.PlottLogger
import com.alnorel.android.R.color as TrackerColors
import com.bumptech.glide.request.transition.Transition
import com.alnorel.android.libstyle.drawable.PetAvatarNameDrawable

internal class TrackerMapHealthProgressIndicatorView @JvmOverloads constructor(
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
     * Both markers are turned into bitmaps once, when the view is built. requireNotNull makes a
     * missing drawable fail at that point instead of during drawing.
     */
    private val endMarkerBitmap =
        requireNotNull(ContextCompat.getDrawable(context, BatteryIconRes.endMarker)).toBitmap()
    private val overflowMarkerBitmap =
        requireNotNull(ContextCompat.getDrawable(context, BatteryIconRes.overflowMarker)).toBitmap()

    /**
     * topOffset is a fixed dimension, not a share of the measured height, so the bar's top does
     * not move when the view's height changes.
     */
    private val topOffset = context.resources.getDimension(AppDimens.topOffset)
    private var startOffset = 0f
    private var endOffset = 0f
    private var barWidth = 0f
    private var barHeight = 0f
    private var cornerRadius = 0f

    private val indicatorDiameter = context.resources.getDimension(AppDimens.indicatorDiameter)
    private val avatarSize = context.resources.getDimensionPixelSize(AppDimens.avatarSize)

    private val capWidth = context.resources.getDimension(AppDimens.capWidth)

    /**
     * These cap rectangles are non-null only while progress is above max. setProgress sets them
     * and clears them.
     */
    private var progressCapRect: RectF? = null
    private var remainderCapRect: RectF? = null
    private var overflowCapRect: RectF? = null

    private var endMarkerPosition: PointF? = null
    private var overflowMarkerPosition: PointF? = null

    private var indicatorPosition: PointF? = null
    private var avatarBitmap: Bitmap? = null
    /**
     * The target is kept so the next setPetConfig can cancel the earlier request before it starts
     * a new one.
     */
    private var avatarTarget: CustomTarget<Bitmap>? = null

    private var viewHeight = 0
    private var innerHeight = 0
    private var max: Int = 100
    private var progress: Int = 0
    private var progressRect: RectF = RectF()
    private var trackRect: RectF = RectF()
    private var remainderRect: RectF = RectF()

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, AppColors.completed)
    }

    private val trackPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, TrackerColors.track)
    }

    private val remainderPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, AppColors.remainder)
    }

    private val overflowPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, TrackerColors.overflow)
    }

    init {
        if (isInEditMode) {
            // The layout editor preview shows a bar 80% full.
            setProgress(80)
        }
    }

    fun setPetConfig(
        petName: String,
        petAvatar: String?
    ) {
        PlottLogger.debugLazy(TAG) {
            "setConfig(): petName=$petName, petAvatar=$petAvatar"
        }
        // The loaded avatar is kept as a bitmap and drawn over the indicator in onDraw
        avatarTarget?.let { Glide.with(context).clear(it) }
        // The avatar is loaded as a square bitmap avatarSize pixels wide and cropped to a circle.
        // Only the callbacks below change avatarBitmap, and each of them runs on a later frame,
        // not during this call.
        avatarTarget = Glide
            .with(context)
            .asBitmap()
            .load(petAvatar)
            .placeholder(PetAvatarNameDrawable(context, petName))
            .dontAnimate()
            .transform(CircleCrop())
            .into(object : CustomTarget<Bitmap> (
                avatarSize,
                avatarSize
            ) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // errorDrawable may be null. Then avatarBitmap becomes null and only the
                    // indicator circle is drawn.
                    avatarBitmap = errorDrawable?.toBitmap(
                        avatarSize,
                        avatarSize
                    )
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // The reference is dropped here, so a bitmap that Glide has taken back is not
                    // drawn again.
                    avatarBitmap = null
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    avatarBitmap = resource
                    invalidate()
                }
            })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        // The overflow marker is painted first so the bar covers its lower part. It spans from
        // 0.95 of its height above the bar's top to 0.05 of its height below it.
        overflowMarkerPosition?.let {
            val bitmap = overflowMarkerBitmap
            canvas.drawBitmap(bitmap, it.x, it.y - bitmap.height * 0.95f, null)
        }

        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, fillPaint)
        // While overflowing, this square cap fills in the rounded right end of the filled part.
        // The remainder cap squares the remainder's left end, so the two parts meet with no gap.
        // The overflow cap then paints a strip capWidth wide at the start of the remainder.
        progressCapRect?.let {
            canvas.drawRect(it, fillPaint)
        }
        canvas.drawRoundRect(remainderRect, cornerRadius, cornerRadius, remainderPaint)
        remainderCapRect?.let {
            canvas.drawRect(it, remainderPaint)
        }
        overflowCapRect?.let {
            canvas.drawRect(it, overflowPaint)
        }

        endMarkerPosition?.let {
            val bitmap = endMarkerBitmap
            canvas.drawBitmap(bitmap, it.x - bitmap.width / 2f, it.y - endMarkerBitmap.height / 2f, null)
        }

        // The indicator and avatar come last so they sit on top of the bar and the end marker.
        indicatorPosition?.let { pos ->
            canvas.drawCircle(pos.x, pos.y, indicatorDiameter / 2, overflowPaint)

            avatarBitmap?.let { bitmap ->
                canvas.drawBitmap(bitmap, pos.x - bitmap.width / 2f, pos.y - bitmap.height / 2f, null)
            }
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minW = context.resources.getDimensionPixelSize(AppDimens.minWidth)
        val minH = context.resources.getDimensionPixelSize(AppDimens.minHeight)
        // The size asked for is the larger of the app's minimum and the view's suggested minimum,
        // plus padding.
        val w = resolveSizeAndState(
            paddingLeft + paddingRight + maxOf(minW, suggestedMinimumWidth),
            widthMeasureSpec,
            1
        )
        val h = resolveSizeAndState(
            paddingTop + paddingBottom + maxOf(minH, suggestedMinimumHeight),
            heightMeasureSpec,
            0
        )

        // Bar geometry is derived in setProgress from these values, and is derived again when the
        // view's size changes.
        val horizontalPadding = context.resources.getDimension(AppDimens.horizontalInset)
        startOffset = paddingStart + horizontalPadding
        endOffset = paddingEnd + horizontalPadding

        viewHeight = h
        innerHeight = (h * 0.8).toInt()
        // The bar is a third of the view's height, and a corner radius of half that gives it round
        // ends. For h = 60, the bar is about 20 high with a radius of about 10. The bar's width is
        // the view width minus padding and the inset on each side.
        barHeight = h * 0.333f
        barWidth = w - startOffset - endOffset
        cornerRadius = barHeight / 2f

        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The geometry is rebuilt with the new sizes. A setProgress call made before layout used a
        // bar width of 0, so nothing was visible.
        setProgress(progress)
    }

    fun setProgress(progress: Int) {
        PlottLogger.debugLazy(TAG) {
            "setProgress(): progress=$progress"
        }
        this@TrackerMapHealthProgressIndicatorView.progress = progress

        // The bar spans the larger of max and progress, so overflow squeezes the normal part. With
        // a bar 300 wide and max 100, progress 150 gives 2px per unit. The fill then ends at 200,
        // the remainder runs from 200 to 300, and the indicator sits at the bar's end. Progress 50
        // gives 3px per unit, with the fill and indicator at 150.
        val pxPerValueUnit = barWidth / maxOf(max, progress)

        val l = startOffset
        val t = topOffset
        val overflow = progress > max

        trackRect.set(l, t, l + barWidth, t + barHeight)

        val p = minOf(progress, max) * pxPerValueUnit
        // The fill is at least one corner radius wide, so at progress 0 it still draws a full
        // rounded end instead of a malformed one.
        progressRect.set(l, t, l + maxOf(cornerRadius, p), t + barHeight)

        val r = l + max * pxPerValueUnit
        val r2 = maxOf(0, progress - max) * pxPerValueUnit
        // The remainder exists only while overflowing. It starts at the max point and is at least
        // one corner radius wide.
        if (overflow) remainderRect.set(r, t, r + maxOf(cornerRadius, r2), t + barHeight) else remainderRect.setEmpty()

        // The end marker marks the bar's end only while progress is within max. Once it overflows,
        // the overflow marker moves to the max point instead.
        endMarkerPosition = if (progress <= max) {
            PointF(barWidth + l, barHeight / 2f + t)
        } else {
            null
        }

        overflowMarkerPosition = if (progress > max) {
            PointF(max * pxPerValueUnit + l, t)
        } else {
            null
        }

        // The indicator follows progress up to max and then stays at the bar's right end.
        indicatorPosition = if (progress <= max) {
            PointF(l + progress * pxPerValueUnit, t + barHeight / 2f)
        } else {
            PointF(l + barWidth, t + barHeight / 2f)
        }

        if (overflow) {
            progressCapRect = RectF(
                progressRect.right - cornerRadius,
                progressRect.top,
                progressRect.right,
                progressRect.bottom
            )
            remainderCapRect = RectF(
                remainderRect.left,
                remainderRect.top,
                remainderRect.left + cornerRadius,
                remainderRect.bottom
            )
            overflowCapRect = RectF(
                remainderRect.left,
                remainderRect.top,
                remainderRect.left + capWidth,
                remainderRect.bottom
            )
        } else {
            progressCapRect = null
            remainderCapRect = null
            overflowCapRect = null
        }

        // Every field that onDraw reads has been updated before this redraw is requested.
        invalidate()
    }

    private companion object {
        private const val TAG = "TrackerHomeHealthProgressIndicatorView"
    }
}
