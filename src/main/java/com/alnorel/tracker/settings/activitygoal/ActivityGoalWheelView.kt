package com.alnorel.tracker.settings.activitygoal

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.alnorel.android.R.drawable as BatteryIconRes
import com.alnorel.android.R.color as GoalColorRes
import com.alnorel.android.R.color as WheelColorRes
import com.alnorel.android.R.dimen as WheelDimenRes
import com.alnorel.android.R.styleable as WheelStyleableRes
import kotlin.math.cos
import kotlin.math.sin

class ActivityGoalWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /* Configuration */

    private var gradientStartColor: Int = 0

    private var gradientEndColor: Int = 0

    private var averageGoalMinutesStart: Int = -1

    private var averageGoalMinutesEnd: Int = -1

    private var maxGoalMinutes: Int = -1

    private var currentGoalMinutes: Int = -1

    private var sweepAngle: Float = -1F

    private var rotationAngle: Float = KNOB_ROTATION_OFFSET_DEGREE

    /**
     * requireNotNull makes construction fail at once if the knob drawable cannot be loaded.
     */
    private val knobBitmap: Bitmap =
        requireNotNull(ContextCompat.getDrawable(context, BatteryIconRes.activityGoalKnob)).toBitmap()

    private var knobPosition: PointF = PointF()

    private val outerArcBounds = RectF()

    private val innerArcBounds = RectF()

    /* Paint objects */

    private val knobMatrix = Matrix()

    private val progressPaint: Paint

    private val backgroundPaint: Paint

    private val glowPaint: Paint

    private val knobPaint: Paint

    /* Hold onto these so we don't recreate them every time we need them */

    private val lowStartColor: Int = ContextCompat.getColor(context, GoalColorRes.lowGoalStart)

    private val lowEndColor: Int = ContextCompat.getColor(context, GoalColorRes.lowGoalEnd)

    private val midStartColor: Int = ContextCompat.getColor(context, GoalColorRes.midGoalStart)

    private val midEndColor: Int = ContextCompat.getColor(context, GoalColorRes.midGoalEnd)

    private val highStartColor: Int = ContextCompat.getColor(context, GoalColorRes.highGoalStart)

    private val highEndColor: Int = ContextCompat.getColor(context, GoalColorRes.highGoalEnd)

    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            WheelStyleableRes.activityGoalWheel,
            0,
            0
        )

        // All stroked paints share this width. The XML attribute overrides the dimension resource
        // default.
        val strokeWidth = typedArray.getDimension(
            WheelStyleableRes.activityGoalWheel_strokeWidth,
            resources.getDimension(WheelDimenRes.wheelStrokeWidth)
        )
        typedArray.recycle()

        progressPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            this.strokeWidth = strokeWidth
        }

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, WheelColorRes.wheelBackground)
            strokeCap = Paint.Cap.ROUND
            this.strokeWidth = strokeWidth
        }

        glowPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            this.strokeWidth = strokeWidth
        }

        knobPaint = Paint().apply {
            isAntiAlias = true
        }

        // Sample values so the layout preview draws a wheel. setConfig must come first or
        // setCurrentGoal throws; 45 lands at 108°.
        if (isInEditMode) {
            setConfig(25, 50, 719)
            setCurrentGoal(45)
        }
    }

    private fun updateKnobPosition() {
        // Skips until the view has been measured and a goal has replaced the initial sweepAngle of
        // -1.
        if (measuredWidth < 1 || measuredHeight < 1 || sweepAngle < 0) return

        val knobOffset = -(knobBitmap.height / 2F)
        // The knob travels along the middle of the groove drawn by the inner arc
        val radius = innerArcBounds.width() / 2F
        // Canvas angles run clockwise from 3 o'clock, so -180° is the left end and the sweep
        // climbs over the top. For example, a sweep of 90° puts the knob at -90°, straight above
        // the centre.
        val angle = sweepAngle + START_ANGLE_ARC_DEGREE.toDouble()
        val offsetX = cos(Math.toRadians(angle)).toFloat() * radius
        val offsetY = radius * sin(Math.toRadians(angle)).toFloat()

        // The centre line sits half a knob above the bottom edge. Sin is never positive between
        // -180° and 0°, so offsetY only ever moves the knob upward.
        knobPosition.set(measuredWidth / 2F + offsetX, measuredHeight + knobOffset + offsetY)
        // The progress gradient is re-centred near the knob whenever the knob moves, so the shader
        // is rebuilt here rather than in init.
        progressPaint.shader = RadialGradient(
            knobPosition.x - progressPaint.strokeWidth,
            knobPosition.y - progressPaint.strokeWidth,
            measuredWidth.toFloat(),
            gradientStartColor,
            gradientEndColor,
            Shader.TileMode.MIRROR
        )
    }

    /**
     * Set some params for calculating the sweep angle.  If these change then we can calculate the
     * sweep based on different criteria.
     */
    fun setConfig(
        averageGoalMinutesStart: Int,
        averageGoalMinutesEnd: Int,
        maxGoalMinutes: Int,
    ) {
        this.averageGoalMinutesStart = averageGoalMinutesStart
        this.averageGoalMinutesEnd = averageGoalMinutesEnd
        this.maxGoalMinutes = maxGoalMinutes
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        // Draw order sets layering: the full background track first, then the groove glow inside
        // it, then the progress arc and the knob on top.
        canvas.drawArc(outerArcBounds, START_ANGLE_ARC_DEGREE, FULL_ANGLE_ARC_DEGREE, false, backgroundPaint)
        canvas.drawArc(innerArcBounds, START_ANGLE_ARC_DEGREE, FULL_ANGLE_ARC_DEGREE, false, glowPaint)

        // Make the arc by which we draw the progress 180 degrees from maximum amount
        canvas.drawArc(outerArcBounds, START_ANGLE_ARC_DEGREE, sweepAngle, false, progressPaint)

        knobMatrix.reset()
        // With pre-concatenation the rotation is applied to the bitmap first, so it turns about
        // its own centre. The translation then puts that centre on knobPosition.
        knobMatrix.preTranslate(knobPosition.x - knobBitmap.width / 2F, knobPosition.y - knobBitmap.height / 2F)
        knobMatrix.preRotate(rotationAngle, knobBitmap.width / 2F, knobBitmap.height / 2F)
        canvas.drawBitmap(knobBitmap, knobMatrix, knobPaint)

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Try for a width based on our minimum
        val minw = paddingLeft + paddingRight +
            Math.max(
                context.resources.getDimensionPixelSize(WheelDimenRes.wheelMinWidth),
                suggestedMinimumWidth
            )

        // Width is at least the minimum dimension plus padding. Height below is half the width
        // plus half a knob, because only the upper half of the circle is shown.
        val w = View.resolveSizeAndState(minw, widthMeasureSpec, 1)

        // Height is always half the width, and a little extra space for the positioning of the knob
        val h = View.resolveSizeAndState(
            paddingBottom + paddingTop + Math.max(w / 2 + knobBitmap.height / 2, suggestedMinimumHeight),
            heightMeasureSpec,
            0
        )

        // Because of our measurements (some padding included), we need to account for an inset
        // of the bounds for drawing our bar and for the padding in the measured dimensions
        val boundsInset = backgroundPaint.strokeWidth / 2F
        // The inner arc sits a full background stroke plus half a glow stroke in, so it runs
        // inside the background track.
        val boundsInsetToAccountForGroove = backgroundPaint.strokeWidth + (glowPaint.strokeWidth / 2F)

        // Set the outer bounds
        outerArcBounds.apply {
            // The oval is about twice the view height, so only its upper arc lands inside the
            // view. Insetting by half a stroke keeps the stroke from being clipped at the edges.
            left = (0) + boundsInset
            top = (0) + boundsInset
            right = w - boundsInset
            // We need to leave room for the knob!
            bottom = (h * 2F) - boundsInset - knobBitmap.height - backgroundPaint.strokeWidth
        }

        // Set the inner bounds
        innerArcBounds.apply {
            left = (0) + boundsInsetToAccountForGroove
            top = (0) + boundsInsetToAccountForGroove
            right = w - boundsInsetToAccountForGroove
            // We need to leave room for the knob!
            bottom = (h * 2F) - boundsInsetToAccountForGroove - knobBitmap.height - glowPaint.strokeWidth
        }

        // Set the groove paint now that we know the sizes
        glowPaint.shader = RadialGradient(
            w / 2F,
            boundsInsetToAccountForGroove,
            w.toFloat(),
            ContextCompat.getColor(context, WheelColorRes.wheelGlow),
            Color.TRANSPARENT,
            Shader.TileMode.MIRROR
        )

        // MUST CALL THIS
        setMeasuredDimension(w, h)

        // Must follow the bounds update above, since the knob radius comes from innerArcBounds.
        updateKnobPosition()
    }

    /**
     * Set the current goal in the UI.  This method will calculate the angle of the sweep and knob
     * position based on the configuration provided.  This MUST be called after [setConfig]
     * with valid parameters otherwise, this method will throw an exception.
     *
     * @param currentGoalMinutes The amount to represent on the wheel between 0 and the max goal minutes
     */
    fun setCurrentGoal(currentGoalMinutes: Int) {
        // The fields start at -1, so this throws until setConfig has supplied three positive
        // values.
        if (averageGoalMinutesStart <= 0 || averageGoalMinutesEnd <= 0 || maxGoalMinutes <= 0) {
            throw IllegalArgumentException("Make sure you call setConfig() at least once before setting the current goal!")
        }

        // Assign member variable
        this.currentGoalMinutes = currentGoalMinutes

        // For a time between 0 hours and average start goal
        // OR average end goal minutes and max goal minutes
        val angle: Float
        // Worked example with config 25, 50, 719 (thirds are 60° and 120°). Goal 10 gives 10/25*60
        // = 24°. Goal 45 gives 60+(45-25)/(50-25)*60 = 108°. Goal 100 gives 100/719*60+120 ≈ 128.3°. Goal 719
        // gives the full 180°. Branch order decides the edges: 25 and 50 both take the middle
        // branch, giving 60° and 120°. Negative goals and goals above maxGoalMinutes fall through
        // to the exception.
        when {
            currentGoalMinutes >= 0 && currentGoalMinutes < averageGoalMinutesStart -> {
                angle = (currentGoalMinutes.toFloat() / averageGoalMinutesStart.toFloat()) * FIRST_HALF_FULL_ANGLE_ARC_DEGREES
                gradientStartColor = lowStartColor
                gradientEndColor = lowEndColor
            }

            currentGoalMinutes <= averageGoalMinutesEnd && currentGoalMinutes >= averageGoalMinutesStart -> {
                angle = FIRST_HALF_FULL_ANGLE_ARC_DEGREES + ((currentGoalMinutes - averageGoalMinutesStart).toFloat() / (averageGoalMinutesEnd - averageGoalMinutesStart).toFloat()) * FIRST_HALF_FULL_ANGLE_ARC_DEGREES
                gradientStartColor = midStartColor
                gradientEndColor = midEndColor
            }

            currentGoalMinutes <= maxGoalMinutes && averageGoalMinutesEnd <= currentGoalMinutes -> {
                angle = (
                    ((currentGoalMinutes.toFloat() / maxGoalMinutes.toFloat()) * FIRST_HALF_FULL_ANGLE_ARC_DEGREES) +
                        SECOND_HALF_FULL_ANGLE_ARC_DEGREES
                    )
                gradientStartColor = highStartColor
                gradientEndColor = highEndColor
            }

            else -> throw IllegalArgumentException("Goal cannot be more than $maxGoalMinutes, currentGoalMinutes=$currentGoalMinutes")
        }
        sweepAngle = angle
        // At zero sweep the knob bitmap is turned -90°, and it then rotates with the arc.
        rotationAngle = (angle + KNOB_ROTATION_OFFSET_DEGREE)

        // The knob position depends on sweepAngle, so it is recomputed here as well as after
        // measuring.
        updateKnobPosition()
        invalidate()
    }

    companion object {
        private const val START_ANGLE_ARC_DEGREE = -180F
        private const val FULL_ANGLE_ARC_DEGREE = 180F
        private const val KNOB_ROTATION_OFFSET_DEGREE = -90F
        /**
         * These are 60° and 120°. The low band fills up to 60°, the middle band up to 120°, and
         * the high band adds up to 60° more.
         */
        private const val FIRST_HALF_FULL_ANGLE_ARC_DEGREES = FULL_ANGLE_ARC_DEGREE / 3
        private const val SECOND_HALF_FULL_ANGLE_ARC_DEGREES = (FULL_ANGLE_ARC_DEGREE / 3) * 2
    }
}
