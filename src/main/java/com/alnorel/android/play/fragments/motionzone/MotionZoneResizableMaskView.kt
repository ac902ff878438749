/*
 * A custom view that draws a closed polygon mask with a handle at each vertex and lets the user
 * drag one vertex at a time. Vertices are kept in view coordinates, and motionZone exposes them as
 * [x, y] pairs. An empty value resets the mask to an eight-point default outline. Each draw
 * rebuilds the path and refills circles, which ACTION_DOWN hit-tests to set selectedIndex.
 * ACTION_MOVE replaces the selected vertex only if it stays inside the inset box and no two
 * non-adjacent edges cross. ACTION_UP or ACTION_CANCEL clears the selection and fires
 * onTouchEventFinished, so touches work only once the view has drawn.
 */
package com.alnorel.android.play.fragments.motionzone

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.alnorel.android.R

class MotionZoneResizableMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val strokeColor = ContextCompat.getColor(context, R.color.grey300)
    private val fillColor = ContextCompat.getColor(context, R.color.blue100)
    private val selectedColor = ContextCompat.getColor(context, R.color.black)
    private val maskColor = ContextCompat.getColor(context, R.color.grey800)

    private val strokeWidth = resources.getDimension(R.dimen.pcui_1dp)
    private val circleRadius = resources.getDimension(R.dimen.pcui_2dot5dp)
    private val touchPadding = resources.getDimension(R.dimen.pcui_12dp)
    private val selectedCircleRadius = resources.getDimension(R.dimen.pcui_3dp)
    private val handleStrokeWidth = resources.getDimension(R.dimen.pcui_0dot5dp)

    /**
     * Margin every vertex must keep from the view edges, used by both isOutOfBounds and the
     * default shape; circleRadius 5px gives an inset of 4.5px.
     */
    private val inset = circleRadius / 2 + 2
    private var vertices = mutableListOf<PointF>()

    /**
     * One-based circle id of the dragged handle, where id equals vertex index + 1; 0 means nothing
     * is selected.
     */
    private var selectedIndex = 0
    /**
     * Refilled on every draw, so hit-testing always uses the handle positions from the last frame.
     */
    private val circles = mutableListOf<MotionZoneCircle>()
    private val path = Path()
    private val maskPaint = Paint().apply {
        style = Paint.Style.FILL
        color = maskColor
        isAntiAlias = true
        isDither = true
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@MotionZoneResizableMaskView.strokeWidth
        color = strokeColor
        isDither = true
    }

    private val circlePaint = Paint().apply {
        color = fillColor
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }

    private val selectedCirclePaint = Paint().apply {
        color = selectedColor
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }

    private val handlePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = handleStrokeWidth
        isAntiAlias = true
        isDither = true
    }

    // Invoked when a touch gesture ends
    var onTouchEventFinished: ((Unit) -> Unit)? = null

    // The mask vertices as [x, y] pairs in view coordinates.
    var motionZone: List<List<Float>>
        get() = vertices.toList().toNestedLists()
        set(value) {
            // The default vertices are computed from the current width and height.
            if (value.isEmpty()) {
                resetMask()
                return
            }

            val newVertices = value.toPoints()

            // PointF equality compares coordinates, so setting identical points skips the redraw.
            if (vertices == newVertices) {
                return
            }
            // One bad point rejects the whole value and keeps the old vertices; while width and
            // height are still 0, every point counts as out of bounds.
            if (newVertices.any { isOutOfBounds(it.x, it.y) }) {
                return
            }

            vertices = newVertices.toMutableList()
            invalidate()
        }

    /**
     * Width and height come from lazies cached on first read, so a later resize is not reflected
     * here.
     */
    val motionZoneDimensions
        get() = MotionZoneDimensions(
            width = maskWidth,
            height = maskHeight,
            offset = inset,
            isDefaultShape = isDefaultMask()
        )

    init {
        isClickable = true
    }

    private val maskWidth by lazy(LazyThreadSafetyMode.NONE) { width.toFloat() }
    private val maskHeight by lazy(LazyThreadSafetyMode.NONE) { height.toFloat() }

    private fun List<List<Float>>.toPoints(): List<PointF> {
        return map { PointF(it[0], it[1]) }
    }

    private fun List<PointF>.toNestedLists(): List<List<Float>> {
        return map { listOf(it.x, it.y) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each frame rebuilds the path from scratch; with n vertices, n lineTo calls are made and
        // the last returns to the first vertex.
        if (vertices.isEmpty()) return

        path.reset()
        path.moveTo(vertices.first().x, vertices.first().y)
        repeat(vertices.size) { idx ->
            if (idx == vertices.size - 1) {
                path.lineTo(vertices.first().x, vertices.first().y)
            } else {
                path.lineTo(vertices[idx + 1].x, vertices[idx + 1].y)
            }
        }
        path.close()

        canvas.drawPath(path, maskPaint)
        canvas.drawPath(path, strokePaint)
        drawCircles(canvas)
    }

    private fun drawCircles(canvas: Canvas) {
        // Clearing first keeps circle ids aligned with the current vertex order after any change.
        circles.clear()
        vertices.forEachIndexed { index, point ->
            val circle = MotionZoneCircle(index + 1, point)
            // Halved before drawing, so a 3dp selected radius is drawn as a 1.5dp circle.
            val radius = getCircleRadius(circle) / 2

            circles.add(circle)
            canvas.drawCircle(circle.x, circle.y, radius, getCirclePaint(circle))
            canvas.drawCircle(circle.x, circle.y, radius, handlePaint)
        }
    }

    private fun getCircleRadius(circle: MotionZoneCircle): Float {
        return if (circle.id == selectedIndex) selectedCircleRadius else circleRadius
    }

    private fun getCirclePaint(circle: MotionZoneCircle): Paint {
        return if (circle.id == selectedIndex) selectedCirclePaint else circlePaint
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            // This returns true only when a handle is hit; otherwise the framework sends no
            // further events for the gesture.
            MotionEvent.ACTION_DOWN -> { selectCircleAt(event) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // This runs on every up or cancel, even when no handle was dragged, so the
                // callback also fires for taps.
                selectedIndex = 0
                onTouchEventFinished?.invoke(Unit)
                invalidate()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (selectedIndex == 0) return false

                // The vertex is replaced in a copy, so a rejected move leaves the current shape
                // untouched.
                val newVertices = vertices.toMutableList()
                newVertices[selectedIndex - 1] = PointF(event.x, event.y)

                // A move that is out of bounds or would cross edges is dropped, and the vertex
                // stays at its last accepted position while the event is still consumed.
                if (!isOutOfBounds(event.x, event.y) && isSimplePolygon(newVertices)) {
                    vertices = newVertices
                    invalidate()
                }
                true
            }
            else -> false
        }
    }

    private fun selectCircleAt(event: MotionEvent): Boolean {
        return circles.firstOrNull { isPointInCircle(it, event.x, event.y) }
            ?.also { selectedIndex = it.id } != null
    }

    private fun isPointInCircle(circle: MotionZoneCircle, x: Float, y: Float): Boolean {
        val dx = x - circle.x
        val dy = y - circle.y
        // The hit radius is the drawn unselected radius plus padding, for example 2.5dp gives 1.25
        // + 12 = 13.25dp; squared distances avoid a square root.
        val touchRadius = circleRadius / 2 + touchPadding
        return (dx * dx + dy * dy <= touchRadius * touchRadius)
    }

    private fun isOutOfBounds(x: Float, y: Float): Boolean {
        return x < inset || x > width - inset || y < inset || y > height - inset
    }

    /**
     * Every pair of edges is checked, which is O(n²); edge i runs from vertex i to vertex (i + 1)
     * mod n.
     */
    private fun isSimplePolygon(newVertices: List<PointF>): Boolean {
        val n = newVertices.size
        for (i in 0 until n) {
            for (j in i + 1 until n) {
                if (edgesIntersect(i, j, n, newVertices)) {
                    return false
                }
            }
        }
        return true
    }

    private fun edgesIntersect(i: Int, j: Int, n: Int, newVertices: List<PointF>): Boolean {
        val edge1Start = newVertices[i]
        val edge1End = newVertices[(i + 1) % n]
        val edge2Start = newVertices[j]
        val edge2End = newVertices[(j + 1) % n]

        // Skip checking adjacent edges as they inherently share a vertex
        if (i == (j + 1) % n || j == (i + 1) % n) {
            return false
        }

        return segmentsIntersect(edge1Start, edge1End, edge2Start, edge2End)
    }

    private fun segmentsIntersect(p1: PointF, p2: PointF, p3: PointF, p4: PointF): Boolean {
        // Two segments cross when each one's endpoints lie on opposite sides of the other; because
        // the test is strict, collinear or endpoint-touching cases do not count as crossing.
        return isCounterClockwise(p1, p2, p3) != isCounterClockwise(p1, p2, p4) &&
                isCounterClockwise(p3, p4, p1) != isCounterClockwise(p3, p4, p2)
    }

    private fun isCounterClockwise(
        p1: PointF,
        p2: PointF,
        p3: PointF
    ): Boolean {
        // This is the sign of a cross product: p1 (0,0), p2 (1,0), p3 (0,1) gives 1 > 0, so true.
        return (p3.y - p1.y) * (p2.x - p1.x) > (p2.y - p1.y) * (p3.x - p1.x)
    }

    /**
     * The default outline has four corners plus side points at (width - inset) / 2 and (height -
     * inset) / 2; width 200 with inset 4.5 gives x 97.75.
     */
    private fun getDefaultMaskVertices(): List<PointF> = listOf(
        // Top row
        PointF(inset, inset),
        PointF((width - inset) / 2, inset),
        PointF(width - inset, inset),
        // Middle row
        PointF(width - inset, (height - inset) / 2),
        // Bottom row
        PointF(width - inset, height - inset),
        PointF((width - inset) / 2, height - inset),
        PointF(inset, height - inset),
        // Middle row
        PointF(inset, (height - inset) / 2)
    )

    private fun isDefaultMask(): Boolean {
        // Exact float comparison against a freshly computed default, so any drag, or a size change
        // since the last reset, makes this false.
        return vertices == getDefaultMaskVertices()
    }

    private fun resetMask() {
        resetVertices()
        invalidate()
    }

    private fun resetVertices() {
        // This mutates the existing list in place rather than replacing it.
        vertices.clear()
        vertices.addAll(getDefaultMaskVertices())
    }
}
