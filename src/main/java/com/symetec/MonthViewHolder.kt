package com.symetec

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.internal.WeekHolder

internal class MonthViewHolder(
    rootLayout: ViewGroup,
    private val headerView: View?,
    private val footerView: View?,
    private val weekHolders: List<WeekHolder<CalendarDay>>,
    private val monthHeaderBinder: ViewBinder<HeaderFooterView>?,
    private val monthFooterBinder: ViewBinder<HeaderFooterView>?,
) : RecyclerView.ViewHolder(rootLayout) {

    private var headerContainer: HeaderFooterView? = null
    private var footerContainer: HeaderFooterView? = null
    private var currentMonth: CalendarMonth2? = null

    /**
     * A non-null header or footer view needs its binder, or the !! throws.
     */
    fun bindMonth(month: CalendarMonth2) {
        currentMonth = month
        headerView?.let { view ->
            // The header container is created once and reused on later binds.
            val container = headerContainer
                ?: monthHeaderBinder!!.createContainer(view).also { headerContainer = it }
            monthHeaderBinder?.bind(container, month)
        }
        val weeks = month.weekDays
        // Holders past the month's last week get an empty list; with six holders and five weeks,
        // the sixth gets one.
        weekHolders.forEachIndexed { index, holder ->
            holder.bindWeekView(weeks.getOrNull(index) ?: emptyList())
        }
        // Like the header, the footer container is built once and reused.
        footerView?.let { view ->
            val container = footerContainer
                ?: monthFooterBinder!!.createContainer(view).also { footerContainer = it }
            monthFooterBinder?.bind(container, month)
        }
    }

    fun handleDayClick(day: CalendarDay) {
        // Stops at the first week holder that handles the day.
        weekHolders.any { it.reloadDay(day) }
    }
}
