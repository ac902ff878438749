/*
 * Draws a circular zone around a pointer on top of a map: a circle view sized in pixels, an
 * optional icon at the pointer and, when editable, a drag handle, a radius label and a dashed line
 * from the center to the handle. The radius is stored in meters and converted to pixels through
 * metersPerPixel, which updateProjection recomputes from the map's visible region. Until
 * updateProjection has been called with a projection, setRadiusInMeters only stores meters and the
 * circle stays hidden. Dragging the handle turns pixel distance back into meters and applies it
 * through post. On release, the last pointer LatLng and the radius go to MapZonePickerCallback.
 */
package com.alnorel.common.maps

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.google.android.gms.maps.Projection
import com.alnorel.android.R.dimen as MapZonePickerDimens
import com.alnorel.android.R.styleable as MapZonePickerStyleable
import com.symetec.MapZonePickerViewBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.ext.setVisibleOrInvisible
import kotlin.math.abs
import kotlin.math.max

class MapZonePickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: MapZonePickerViewBinding

    /**
     * The dashed stroke is used only for the center-to-handle line in onDraw; updateCircleStyle
     * keeps its color equal to borderColor.
     */
    private val zonePaint: Paint
    private var borderColor = 0
    private var borderWidth = 0
    private var circleColor = 0

    /**
     * The handle's raw X and the circle width at ACTION_DOWN; both are reset to 0 on up or cancel.
     */
    private var touchStartX = 0f
    private var touchStartWidth = 0

    /**
     * The previous projection and map width from updateProjection, kept so that
     * applyRadiusInMeters can recompute the pixel radius later.
     */
    private var projection: Projection? = null
    private var mapViewWidth: Int? = null

    /**
     * A null value means there is no zone; any other value goes through applyRadiusInMeters, which
     * raises it to at least minimalRadiusInMeters.
     */
    private var radiusInMeters: Double? = null

    /**
     * A null value hides the circle, the handle and the label.
     */
    private var radiusOnScreen: Float? = null
    /**
     * The value 0.0 means the scale has not been computed yet; updateProjection recomputes it when
     * it is 0.0 or when the visible region changes.
     */
    private var metersPerPixel: Double = 0.0

    /**
     * The map position under the pointer, refreshed only when updateProjection sees a changed
     * visible region.
     */
    private var lastPointerLatLng: LatLng? = null

    private var pointerOnScreen: Point? = null
    private var iconDrawable: Drawable? = null
    private var iconSize: Int? = null
    private var iconPointerPosition: IconPointerPosition = IconPointerPosition.CENTER
    /**
     * Set by updateIcon because the BOTTOM offset depends on the icon's height; it forces
     * getPointerOnScreen to recompute.
     */
    private var pointerPositionDirty: Boolean = true

    private var minimalRadiusInMeters: Double = 5.0
    private var minimalResizeStepInMeters: Double = 0.3

    private var callback: MapZonePickerCallback? = null

    /**
     * Read once from XML and fixed afterwards; it gates touch handling, the label, the handle and
     * the dashed line.
     */
    private val isEditable: Boolean

    init {
        // A FrameLayout skips onDraw by default, and the dashed line needs onDraw to run.
        setWillNotDraw(false)

        binding = MapZonePickerViewBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs, MapZonePickerStyleable.MapZonePickerView, 0, 0)

        borderColor = typedArray.getColor(MapZonePickerStyleable.MapZonePickerView_borderColor, 0)
        borderWidth = typedArray.getDimensionPixelSize(MapZonePickerStyleable.MapZonePickerView_borderWidth, 0)
        circleColor = typedArray.getColor(MapZonePickerStyleable.MapZonePickerView_circleColor, 0)

        zonePaint = Paint().apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = typedArray.getDimension(MapZonePickerStyleable.MapZonePickerView_lineWidth, resources.getDimension(MapZonePickerDimens.lineWidth))
            isAntiAlias = true
            pathEffect = DashPathEffect(
                    floatArrayOf(
                            resources.getDimension(MapZonePickerDimens.dashLength),
                            resources.getDimension(MapZonePickerDimens.dashGap)
                    ),
                    0f
            )
        }

        iconDrawable = typedArray.getDrawable(MapZonePickerStyleable.MapZonePickerView_icon)
        // A missing or zero size becomes null, so updateIcon falls back to the drawable's
        // intrinsic size.
        iconSize = typedArray.getDimensionPixelSize(MapZonePickerStyleable.MapZonePickerView_iconSize, 0).takeIf { it > 0 }

        // The attribute value 0 maps to CENTER and 1 maps to BOTTOM; any other value makes
        // inflation throw.
        when(typedArray.getInt(MapZonePickerStyleable.MapZonePickerView_iconPointerPosition, 0)) {
            0 -> iconPointerPosition = IconPointerPosition.CENTER
            1 -> iconPointerPosition = IconPointerPosition.BOTTOM
            else -> throw IllegalArgumentException("Unexpected value in the iconPointerPosition enum!")
        }

        isEditable = typedArray.getBoolean(MapZonePickerStyleable.MapZonePickerView_editable, false)

        typedArray.recycle()

        // In the layout editor there is no map, so a fixed preview radius keeps the circle
        // visible.
        if (isInEditMode) radiusOnScreen = resources.getDimension(MapZonePickerDimens.previewRadius)

        updateIcon()
        updateCircleStyle()
        // This runs after the preview radius is set; at runtime radiusOnScreen is still null here,
        // so the zone views start hidden.
        updateZoneViews()
        initTouchListener()
    }

    private fun getViewCenterOnScreen(): Point {
        val xy = IntArray(2)
        getLocationOnScreen(xy)
        // The view's top-left corner on screen plus half its measured size. A view at (100,200)
        // that measures 300x400 gives (250,400).
        return Point(xy[0] + measuredWidth / 2, xy[1] + measuredHeight / 2)
    }

    private fun initTouchListener() {
        binding.vZoneRadiusHandle.setOnTouchListener { _, event ->
            if (!isEditable) return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    touchStartX = 0f
                    touchStartWidth = 0

                    val lastPointerLatLng = lastPointerLatLng
                    if (lastPointerLatLng != null) {
                        // Reports only after release, not on each move; requireNotNull throws if
                        // no radius is set.
                        callback?.onPointerChanged(lastPointerLatLng, requireNotNull(radiusInMeters))
                    }
                }

                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.rawX
                    touchStartWidth = binding.vZoneCircle.width
                }

                // The drag distance is added to the starting diameter and halved. A 200 px circle
                // dragged 40 px right gives a radius of (200+40)/2 = 120 px.
                MotionEvent.ACTION_MOVE -> updateRadiusOnScreen(
                    (touchStartWidth + (event.rawX - touchStartX)) / 2f
                )

                else -> return@setOnTouchListener false
            }

            true
        }
    }

    private fun updateCircleStyle() {
        binding.vZoneCircle.setBackground(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(circleColor)
            setStroke(borderWidth, borderColor)
        })

        binding.vZoneRadiusHandle.backgroundTintList = ColorStateList.valueOf(borderColor)
        zonePaint.color = borderColor

        // postInvalidate redraws the dashed line with the new paint color.
        postInvalidate()
    }

    private fun updateIcon() {
        // With no icon the image view is GONE and the sizing below is skipped.
        binding.ivIcon.setVisibleOrGone(iconDrawable != null)

        val icon = iconDrawable ?: return
        val iconWidth = iconSize ?: icon.intrinsicWidth
        val iconHeight = iconSize ?: icon.intrinsicHeight

        with(binding.ivIcon) {
            val layoutParams = binding.ivIcon.layoutParams as ViewGroup.LayoutParams

            if (layoutParams.width != iconWidth) {
                layoutParams.width = iconWidth
            }

            if (layoutParams.height != iconHeight) {
                layoutParams.height = iconHeight
            }

            setImageDrawable(icon)
            setLayoutParams(layoutParams)
            requestLayout()
        }

        pointerPositionDirty = true
    }

    private fun applyRadiusInMeters(radiusInMeters: Double?) {
        // The check compares against the stored value, which is already clamped. A stored 5.0 that
        // came from an input of 2.0 does not return early when 2.0 is passed again.
        if (this.radiusInMeters == radiusInMeters) return

        if (radiusInMeters == null) {
            this.radiusInMeters = null
            this.radiusOnScreen = null
            updateZoneViews()
            return
        } else {
            // With the default minimum, an input of 3.0 is stored as 5.0.
            this.radiusInMeters = max(radiusInMeters, minimalRadiusInMeters)
        }

        val projection = projection
        val mapViewWidth = mapViewWidth

        if (projection != null && mapViewWidth != null) {
            // notifyCallback is false, so changing the radius here only recomputes the pixels and
            // does not report a pointer change.
            updateProjection(projection, mapViewWidth, false)
        }
    }

    private fun updateRadiusOnScreen(newOnScreenRadius: Float?) {
        if (newOnScreenRadius == null) {
            updateZoneViews()
            return
        }

        // For example, at 0.5 m/px a 120 px radius is 60 m. If 60.1 m is already stored, the 0.1 m
        // difference is below the 0.3 m step and the new radius is skipped.
        val newRadiusInMeters = newOnScreenRadius * metersPerPixel
        val shouldApplyNewRadius = this.radiusInMeters?.let {
            abs(newRadiusInMeters - it) >= minimalResizeStepInMeters
        } ?: true

        if (shouldApplyNewRadius) {
            // post runs the apply on the view's message queue after the current touch event, not
            // inside the dispatch.
            post { applyRadiusInMeters(newRadiusInMeters) }
        }
    }

    private fun updateZoneViews() {
        val radiusOnScreen = radiusOnScreen

        if (radiusOnScreen == null) {
            binding.vZoneCircle.setVisibleOrGone(false)

            binding.tvRadiusValue.setVisibleOrGone(false)
            binding.vZoneRadiusHandle.setVisibleOrGone(false)
            return
        } else {
            binding.vZoneCircle.setVisibleOrGone(true)
        }

        with(binding.vZoneCircle) {
            val params = layoutParams as ViewGroup.LayoutParams
            // The radius is truncated before doubling, so 120.7 px gives a 240 px square.
            params.width = radiusOnScreen.toInt() * 2
            params.height = radiusOnScreen.toInt() * 2
            layoutParams = params
        }

        // hide the radius label and the handle when they don't fit inside the circle on screen
        binding.tvRadiusValue.setVisibleOrInvisible(
                isEditable && (binding.tvRadiusValue.width + binding.vZoneRadiusHandle.width / 2) < radiusOnScreen
        )

        binding.vZoneRadiusHandle.setVisibleOrInvisible(
                isEditable && binding.vZoneRadiusHandle.width < radiusOnScreen
        )

        if (isEditable) {
            // Without a callback the label text becomes null.
            binding.tvRadiusValue.text = callback?.formatRadius(requireNotNull(radiusInMeters))
        }
    }

    fun updateProjection(projection: Projection, mapViewWidth: Int, notifyCallback: Boolean = true) {
        // The first call always counts as a changed region, because the stored projection is still
        // null.
        val sameVisibleRegion = projection.getVisibleRegion() == this.projection?.getVisibleRegion()

        radiusInMeters?.let { radiusInMeters ->
            if (!sameVisibleRegion || metersPerPixel == 0.0) {
                with(projection.getVisibleRegion()) {
                    // The distance between the far corners divided by the map width. 1500 m across
                    // 1080 px is about 1.39 m/px, so a 100 m radius becomes about 72 px. With no
                    // radius set, radiusOnScreen keeps its old value.
                    metersPerPixel = SphericalUtil.computeDistanceBetween(farLeft, farRight) / mapViewWidth
                }
            }

            radiusOnScreen = (radiusInMeters / metersPerPixel).toFloat()
        }

        updateZoneViews()

        if (notifyCallback) {
            getPointerOnScreen()?.let { pointerOnScreen ->
                if (!sameVisibleRegion) {
                    // The LatLng is re-derived from the screen point only when the region moved;
                    // otherwise the stored value is reported again.
                    lastPointerLatLng = projection.fromScreenLocation(pointerOnScreen)
                }

                callback?.onPointerChanged(requireNotNull(lastPointerLatLng), radiusInMeters)
            }
        }

        // The projection and width are stored last, so the comparison above always uses the
        // previous call's region.
        this.projection = projection
        this.mapViewWidth = mapViewWidth
    }

    fun getCallback(): MapZonePickerCallback? {
        return callback
    }

    fun getPointerOnScreen(): Point? {
        // The cached value is recomputed only when it is null or marked dirty; a value from
        // setPointerOnScreen is kept until then.
        if (pointerOnScreen == null || pointerPositionDirty) {
            pointerOnScreen = getViewCenterOnScreen().apply {
                y += when (iconPointerPosition) {
                    IconPointerPosition.CENTER -> 0
                    // BOTTOM puts the pointer at the icon's lower edge. A center y of 400 with a
                    // 48 px icon gives 424.
                    IconPointerPosition.BOTTOM -> binding.ivIcon.height / 2
                }
            }

            pointerPositionDirty = false
        }

        return pointerOnScreen
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        // The line is drawn only while the handle is shown, that is, when the view is editable and
        // the handle fits inside the circle.
        if (isEditable && binding.vZoneRadiusHandle.visibility == View.VISIBLE) {
            with(binding.vZoneRadiusHandle) {
                val centerHandleX = left + width / 2
                val centerHandleY = top + height / 2
                val canvasCenterX = canvas.width / 2f
                val canvasCenterY = canvas.height / 2f

                // The line runs from the canvas center to the handle center, which comes from the
                // handle's position within this layout.
                canvas.drawLine(canvasCenterX, canvasCenterY, centerHandleX.toFloat(), centerHandleY.toFloat(), zonePaint)
            }
        }

        canvas.restore()
    }

    fun setBorderColor(@ColorInt color: Int) {
        this.borderColor = color
        updateCircleStyle()
    }

    fun setCallback(callback: MapZonePickerCallback?) {
        this.callback = callback
    }

    fun setCircleColor(@ColorInt color: Int) {
        this.circleColor = color
        updateCircleStyle()
    }

    fun setMinimalRadiusInMeters(minimalRadiusInMeters: Double) {
        // the minimal radius may only be set on an editable view
        require(isEditable)

        if (this.minimalRadiusInMeters != minimalRadiusInMeters) {
            this.minimalRadiusInMeters = minimalRadiusInMeters

            // A null radius counts as 0, so raising the minimum also creates a zone at the minimum
            // radius.
            if ((radiusInMeters ?: 0.0) < minimalRadiusInMeters) {
                applyRadiusInMeters(minimalRadiusInMeters)
            }
        }
    }

    fun setMinimalResizeStepInMeters(minimalResizeStepInMeters: Double) {
        if (minimalResizeStepInMeters == this.minimalResizeStepInMeters) return
        this.minimalResizeStepInMeters = minimalResizeStepInMeters

        // When the current radius is below the new step, minimalRadiusInMeters is re-applied; the
        // step itself is not applied.
        if (isEditable && radiusInMeters != null && radiusInMeters!! < minimalResizeStepInMeters) {
            applyRadiusInMeters(minimalRadiusInMeters)
        }
    }

    fun setPointerOnScreen(pointerOnScreen: Point?) {
        // This replaces the cached pointer until updateIcon next marks it dirty.
        this.pointerOnScreen = pointerOnScreen
    }

    fun setRadiusInMeters(radiusInMeters: Double?) {
        // Passing null removes the zone and hides its views.
        applyRadiusInMeters(radiusInMeters)
    }

    interface MapZonePickerCallback {

        /**
         * Supplies the radius label text; it is called only on editable views.
         */
        fun formatRadius(radiusInMeters: Double): String

        /**
         * The radius can be null when updateProjection reports a pointer without a zone.
         */
        fun onPointerChanged(latLng: LatLng, radius: Double?)
    }

    /**
     * Selects which point of the icon marks the map position: its center or its bottom edge.
     */
    private enum class IconPointerPosition {
        CENTER, BOTTOM
    }
}
