/*
 * Binds one calendar month into a recycled row with an optional header, a set of week rows and an
 * optional footer. The header and footer containers are created by their binders on the first bind
 * and reused afterwards. Each week holder is filled in order from month.weekDays. A click on a day
 * is offered to the week holders in turn until one accepts it.
 */
package com.symetec

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendar.view.internal.WeekHolder
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer

internal class MonthViewHolder(
    rootLayout: ViewGroup,
    private val headerView: View?,
    private val footerView: View?,
    private val weekHolders: List<WeekHolder<CalendarDay>>,
    private val monthHeaderBinder: MonthHeaderFooterBinder<ViewContainer>?,
    private val monthFooterBinder: MonthHeaderFooterBinder<ViewContainer>?,
) : RecyclerView.ViewHolder(rootLayout) {

    private var headerContainer: ViewContainer? = null
    private var footerContainer: ViewContainer? = null
    private var currentMonth: CalendarMonth? = null

    fun bindMonth(month: CalendarMonth) {
        currentMonth = month
        headerView?.let { view ->
            // The header container is created once and reused on later binds.
            val container = headerContainer
                ?: monthHeaderBinder!!.create(view).also { headerContainer = it }
            monthHeaderBinder?.bind(container, month)
        }
        val weeks = month.weekDays
        // Holders beyond the month's weeks get an empty list. For example, a 5-week month with 6
        // holders leaves the sixth empty. Weeks beyond the number of holders are not bound.
        weekHolders.forEachIndexed { index, holder ->
            holder.bindWeekView(weeks.getOrNull(index) ?: emptyList())
        }
        footerView?.let { view ->
            val container = footerContainer
                ?: monthFooterBinder!!.create(view).also { footerContainer = it }
            monthFooterBinder?.bind(container, month)
        }
    }

    fun handleDayClick(day: CalendarDay) {
        // Stops at the first week holder that handles the day.
        weekHolders.any { it.reloadDay(day) }
    }
}
