// Stand-in for slidetoact's SlideToActView (com.ncorti:slidetoact), written for this project; it
// is not the real library. A plain slider: drag the knob to the right end to complete it.
package com.ncorti.slidetoact

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SlideToActView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSlideCompleteListener {
        fun onSlideComplete(view: SlideToActView)
    }

    var onSlideCompleteListener: OnSlideCompleteListener? = null

    var text: CharSequence = ""
        set(value) { field = value; invalidate() }

    var textColor: Int = Color.WHITE
        set(value) { field = value; invalidate() }

    var iconColor: Int = Color.WHITE
        set(value) { field = value; invalidate() }

    /** Knob offset from the left, in pixels, 0..maxOffset. */
    private var offset = 0f
    private var dragging = false
    private var completed = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private val knobSize: Float get() = height.toFloat()
    private val maxOffset: Float get() = (width - knobSize).coerceAtLeast(0f)

    /** Sets the slider completed (knob at the end) or back at its start; the listener is not told. */
    fun setCompleted(completed: Boolean, withAnimation: Boolean) {
        // The withAnimation argument is ignored in this stub, and the knob always jumps straight
        // to its place; in slidetoact, passing true animates the knob there.
        this.completed = completed
        dragging = false
        offset = if (completed) maxOffset else 0f
        invalidate()
    }

    /** Unless the layout sizes it, the slider is 280 by 72 dp, as the library's default. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((280 * density).toInt(), widthMeasureSpec),
            resolveSize((72 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || completed) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = event.x in offset..(offset + knobSize)
                return dragging
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                offset = (event.x - knobSize / 2).coerceIn(0f, maxOffset)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (event.actionMasked == MotionEvent.ACTION_UP && maxOffset > 0f && offset >= maxOffset) {
                    completed = true
                    invalidate()
                    onSlideCompleteListener?.onSlideComplete(this)
                } else {
                    // A knob released short of the end jumps back to the start at once in this
                    // stub, whereas slidetoact animates it back.
                    offset = 0f
                    invalidate()
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        paint.style = Paint.Style.STROKE
        paint.color = iconColor
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.textSize = height / 3f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text.toString(), width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        paint.color = iconColor
        rect.set(offset, 0f, offset + knobSize, knobSize)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
