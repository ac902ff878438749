/*
 * Supplies a YearCalendarView with one item per year between a start year and an end year. Holders
 * are built from the layout settings and binders read off the attached view. Each holder is bound
 * to the CalendarMonth stored at its position. Both setYearRange and attachment must happen before
 * binding, because they fill the lateinit fields. After attach, and after any running animation
 * finishes, the adapter reports the first visible month to the view's scroll listener.
 */
package com.symetec

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.kizitonwose.calendar.view.YearCalendarView
import com.kizitonwose.calendar.view.internal.yearcalendar.YearCalendarLayoutManager
import java.time.DayOfWeek
import java.time.Year
import java.time.YearMonth

internal class YearCalendarAdapter : RecyclerView.Adapter<YearViewHolder>() {

    private lateinit var calendarView: YearCalendarView

    private lateinit var startYear: Year
    private lateinit var endYear: Year
    private lateinit var firstDayOfWeek: DayOfWeek
    private lateinit var outDateStyle: OutDateStyle

    private lateinit var months: ItemStore<CalendarMonth>
    private var currentMonth: CalendarMonth? = null

    /**
     * Checks that the view still uses this adapter, so posted callbacks do nothing after the
     * adapter has been replaced.
     */
    private fun isCalendarAdapterAttached() = this === calendarView.adapter

    private fun getFirstVisiblePosition(): Int {
        return getYearLayoutManager().findFirstVisibleItemPosition()
    }

    private fun getYearLayoutManager(): YearCalendarLayoutManager {
        // Throws ClassCastException if the view uses a different layout manager.
        return calendarView.getLayoutManager() as YearCalendarLayoutManager
    }

    private fun getMonth(position: Int): CalendarMonth {
        return months.get(position)
    }

    private var itemCount: Int = 0

    override fun getItemCount() = itemCount

    override fun getItemId(position: Int): Long {
        return getMonth(position).year.value.toLong()
    }

    /**
     * Reads every setting at creation time. Holders created after a setting changes use the new
     * value; holders that already exist keep their old views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
        val context = calendarView.getContext()

        val daySize = calendarView.daySize
        val monthHeight = calendarView.monthHeight

        val dayViewResource = calendarView.dayViewResource
        val dayBinder = calendarView.dayBinder as MonthDayBinder<ViewContainer>
        val monthHeaderResource = calendarView.monthHeaderResource
        val monthFooterResource = calendarView.monthFooterResource
        val monthHeaderBinder = calendarView.monthHeaderBinder
        val monthFooterBinder = calendarView.monthFooterBinder
        val monthViewClass = calendarView.monthViewClass
        val yearHeaderResource = calendarView.yearHeaderResource
        val yearFooterResource = calendarView.yearFooterResource
        val yearHeaderBinder = calendarView.yearHeaderBinder
        val yearFooterBinder = calendarView.yearFooterBinder
        val yearViewClass = calendarView.yearViewClass
        val views = createYearItemViews(
            calendarView.monthColumns,
            calendarView.monthHorizontalSpacing,
            calendarView.monthVerticalSpacing,
            calendarView.yearMargins,
            calendarView.yearBodyMargins,
            daySize,
            monthHeight,
            context,
            dayViewResource,
            dayBinder,
            monthHeaderResource,
            monthFooterResource,
            monthViewClass,
            monthHeaderBinder,
            monthFooterBinder,
            yearViewClass,
            yearHeaderResource,
            yearFooterResource
        )

        return YearViewHolder(
            views.group,
            views.header,
            views.footer,
            views.monthViews,
            yearHeaderBinder,
            yearFooterBinder,
            calendarView.isMonthVisible
        )
    }

    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        holder.bind(getMonth(position))
    }

    override fun onBindViewHolder(holder: YearViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base overload falls back to the full bind. Otherwise each payload
        // is a partial update: a CalendarDay reloads that day, a YearMonth reloads that month, and
        // any other payload is ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach { method ->
                if (method is CalendarDay) holder.reloadDay(method)
                else if (method is YearMonth) holder.reloadMonth(method)
            }
        }
    }

    fun setYearRange(startYear: Year, endYear: Year, outDateStyle: OutDateStyle, firstDayOfWeek: DayOfWeek) {
        this.startYear = startYear
        this.endYear = endYear
        this.outDateStyle = outDateStyle
        this.firstDayOfWeek = firstDayOfWeek
        itemCount = yearsInclusive(startYear, endYear)
        // Empties the month store before the full refresh, so positions are not answered with
        // months from the previous range.
        months.clear()
        notifyDataSetChanged()
    }

    /**
     * Requires setYearRange to have run first; otherwise reading startYear throws
     * UninitializedPropertyAccessException.
     */
    fun getPositionForYear(year: Year) = yearsBetween(startYear, year)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Throws ClassCastException if the adapter is attached to any other RecyclerView.
        calendarView = recyclerView as YearCalendarView
        // Posting moves the first visible-month check to a later message on the view's thread,
        // after items have had a chance to lay out.
        calendarView.post { updateAfterAttach(this) }
    }

    private fun updateAfterAttach(adapter: YearCalendarAdapter) {
        adapter.notifyVisibleMonthChanged()
    }

    fun notifyVisibleMonthChanged() {
        if (!isCalendarAdapterAttached()) return
        if (calendarView.isAnimating()) {
            // The listener runs when animations finish, or at once if none are running, so the
            // check repeats afterwards. If there is no animator, nothing is rescheduled.
            calendarView.getItemAnimator()?.isRunning {
                updateAfterAnimation(this)
            }
            return
        }

        val firstVisiblePosition = getFirstVisiblePosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return
        val month = months.get(firstVisiblePosition)

        // Fires the listener only when the first visible month changes, not on every call.
        if (month != currentMonth) {
            currentMonth = month
            calendarView.yearScrollListener?.invoke(month)

            // For a paged calendar that wraps its content, relayout of the item now in view lets
            // the calendar re-measure. If no holder is found for that position, the relayout is
            // skipped.
            if (calendarView.scrollPaged && calendarView.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                val holder =
                    calendarView.findViewHolderForAdapterPosition(firstVisiblePosition) ?: return
                holder.itemView.requestLayout()
            }
        }
    }

    private fun updateAfterAnimation(adapter: YearCalendarAdapter) {
        adapter.notifyVisibleMonthChanged()
    }
}
