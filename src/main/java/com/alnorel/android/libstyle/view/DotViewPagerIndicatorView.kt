/*
 * Draws a row of dots for a ViewPager2 and fills the dot for the current page. attachToPager
 * registers a page callback and an adapter observer. Each page selection and each adapter item
 * change lands in updateIndicator, which copies the adapter's count and the pager's current item
 * into fields and schedules a redraw. onDraw reads only those fields. Dot size and colours come
 * from XML attributes, with library resources as defaults.
 */
package com.alnorel.android.libstyle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnorel.android.libstyle.R.color as Colors
import com.alnorel.android.libstyle.R.dimen as Dimens
import com.alnorel.android.libstyle.R.styleable as Styleables

class DotViewPagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The pager whose callbacks are registered; it is null until attachToPager runs.
     */
    private var viewPager: ViewPager2? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateIndicator()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateIndicator()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateIndicator()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateIndicator()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            updateIndicator()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateIndicator()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            updateIndicator()
        }
    }

    private val dotSize: Float
    private val dotSpacing: Float
    private val inactivePaint: Paint
    private val activePaint: Paint
    /**
     * Cached from the pager so onDraw never touches the adapter.
     */
    private var itemCount = 0
    private var currentItem = 0

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, Styleables.DotViewPagerIndicatorView, 0, 0)

        dotSize = attributes.getDimension(Styleables.DotViewPagerIndicatorView_dotSize, context.resources.getDimension(Dimens.dotSize))
        dotSpacing = attributes.getDimension(Styleables.DotViewPagerIndicatorView_dotSpacing, context.resources.getDimension(Dimens.dotSpacing))

        inactivePaint = Paint().also {
            it.isAntiAlias = true
            it.isDither = true
            it.style = Paint.Style.FILL
            it.color = attributes.getColor(Styleables.DotViewPagerIndicatorView_dotColor, ContextCompat.getColor(context, Colors.dotInactive))
        }

        activePaint = Paint().also {
            it.isAntiAlias = true
            it.isDither = true
            it.style = Paint.Style.FILL
            it.color = attributes.getColor(Styleables.DotViewPagerIndicatorView_selectedDotColor, ContextCompat.getColor(context, Colors.dotActive))
        }

        attributes.recycle()

        // Sample state for the layout preview.
        if (isInEditMode) {
            itemCount = 4
            currentItem = 2
        }
    }

    /** Follows [pager]'s pages and adapter from now on, leaving any pager attached before. */
    fun attachToPager(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager?.adapter?.unregisterAdapterDataObserver(dataObserver)
        viewPager = pager
        pager.registerOnPageChangeCallback(pageChangeCallback)
        // The pager must already hold its adapter: the observer is attached only to the adapter
        // present now, and updateIndicator below fails with IllegalArgumentException when there is
        // none.
        pager.adapter?.registerAdapterDataObserver(dataObserver)
        updateIndicator()
    }

    private fun updateIndicator() {
        val pager = requireNotNull(viewPager)
        val adapter = requireNotNull(pager.adapter)

        itemCount = adapter.itemCount
        currentItem = pager.currentItem

        // postInvalidate may be called off the UI thread and queues the redraw there.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Dots are centred as a block within the full view size, with padding not subtracted.
        // Example: 4 dots, dotSize 8, dotSpacing 4 and width 100 give allDotsWidth 44 and dot
        // centres at 32, 44, 56 and 68, so the row spans 28 to 72.
        val allDotsWidth = dotSize * itemCount + dotSpacing * (itemCount - 1)
        val dotRadius = dotSize / 2
        val viewCenterY = height / 2f
        var dotCenterX = width / 2f - allDotsWidth / 2f + dotRadius

        // With itemCount 0 nothing is drawn, and a currentItem outside 0 until itemCount leaves
        // every dot inactive.
        repeat(itemCount) { index ->
            val paint = when (index) {
                currentItem -> activePaint
                else -> inactivePaint
            }
            canvas.drawCircle(dotCenterX, viewCenterY, dotRadius, paint)

            dotCenterX += (dotSize + dotSpacing)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The width asks only for padding plus suggestedMinimumWidth, which comes from minWidth or
        // the background, and not for the dots, so wrap_content can be narrower than the row.
        val calculatedWidth = paddingLeft + paddingRight + suggestedMinimumWidth
        val resolvedWidth = resolveSize(calculatedWidth, widthMeasureSpec)

        // The height is one dot plus vertical padding; resolveSize then honours an exact or
        // at-most limit from the parent.
        val calculatedHeight = paddingBottom + paddingTop + dotSize.toInt()
        val resolvedHeight = resolveSize(calculatedHeight, heightMeasureSpec)

        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }
}
