/*
 * Shows a horizontal ViewPager2 calendar whose pages are weeks or months, running from a first
 * available date to today. setCalendarData recomputes the week and month ranges when that date
 * changes and builds one adapter item per range: seven day cells per week in DAY mode, or one
 * range per page in WEEK and MONTH modes. It submits the items, then scrollToSelectedDate jumps to
 * the page holding the selected date. The page callback stays unregistered from the rebuild until
 * after that jump, so only later page changes reach the listener. Previous and next buttons page
 * through WEEK and MONTH items.
 */
package com.alnorel.tracker.health.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.isVisible
import com.symetec.ActivityPeriod
import com.symetec.DateRange
import com.symetec.DateRangeSplitter
import com.symetec.HealthCalendarBinding
import com.symetec.defaultLocale
import java.time.LocalDate

class HealthCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Receives date events. While it is null, events are dropped.
     */
    var listener: OnDateChangeListener? = null

    /**
     * LocalDate.MIN makes the first setCalendarData call with any other date compute weeks and
     * months.
     */
    private var firstAvailableDate: LocalDate = LocalDate.MIN
    private var activityPeriod: ActivityPeriod = ActivityPeriod.DAY

    /**
     * DAY and WEEK modes both read weeks. In those modes, pager positions map one to one onto its
     * entries.
     */
    private var weeks: List<DateRange> = emptyList()
    private var months: List<DateRange> = emptyList()

    /**
     * Starts at -1, which is also what indexOfFirst returns when no range contains the selected
     * date. It tracks only indexes set in scrollToSelectedDate, not pages reached by swiping or
     * the buttons.
     */
    private var selectedIndex: Int = -1

    /**
     * Any date the adapter reports is forwarded as a period selection.
     */
    private val adapter: CalendarAdapter = CalendarAdapter(context.defaultLocale()) { date ->
        listener?.onPeriodDateSelected(date)
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (activityPeriod) {
                ActivityPeriod.DAY -> {
                    // Looks at the first day of the week on the new page. Each Days item is built
                    // with seven entries, so first() finds one.
                    val daysItem = adapter.currentList.getOrNull(position) as? CalendarAdapter.CalendarItem.Days
                    daysItem?.let {
                        val dayItem = it.days.first()
                        // onDayClick fires only when that first day carries no progress value.
                        if (dayItem.progress == null) {
                            listener?.onDayClick(dayItem.date)
                        }
                    }
                }
                ActivityPeriod.WEEK -> {
                    // Indexes weeks by pager position, which relies on the items being mapped in
                    // order from weeks.
                    listener?.onPeriodDateSelected(weeks[position].startDate)
                    updateNavButtons()
                }
                ActivityPeriod.MONTH -> {
                    listener?.onPeriodDateSelected(months[position].startDate)
                    updateNavButtons()
                }
            }
        }
    }

    private val binding =
        HealthCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.apply {
            bPreviousPeriod.setOnClickListener { onPrevClick() }
            bNextPeriod.setOnClickListener { onNextClick() }
        }
        if (isInEditMode) {
            val date = LocalDate.now()
            val lastAvailableDate = date.minusDays(14)
            val firstActiveDate = date.minusDays(7)
            setCalendarData(
                ActivityPeriod.DAY,
                date,
                lastAvailableDate,
                firstActiveDate,
                emptyMap()
            )
        }
    }

    fun setCalendarData(
        activityPeriod: ActivityPeriod,
        selectedDate: LocalDate,
        firstAvailableDate: LocalDate,
        firstActiveDate: LocalDate,
        progressMap: Map<LocalDate, Int>?,
    ) {
        // The ranges end at the date on which they were computed. They are reused until a
        // different firstAvailableDate arrives.
        if (this.firstAvailableDate != firstAvailableDate) {
            val currentDate = LocalDate.now()
            weeks = DateRangeSplitter
                .splitIntoWeeks(firstAvailableDate, currentDate, context.defaultLocale())
            months = DateRangeSplitter
                .splitIntoMonths(firstAvailableDate, currentDate)
        }
        // Compared before the field is overwritten on the next lines.
        val isActivityPeriodChanged = this.activityPeriod != activityPeriod
        this.firstAvailableDate = firstAvailableDate
        this.activityPeriod = activityPeriod
        binding.apply {
            // One-time pager setup. Child 0 of ViewPager2 is its internal RecyclerView, and the
            // overscroll effect is turned off there.
            if (viewPager.adapter == null) {
                viewPager.apply {
                    val recyclerView = getChildAt(0) as RecyclerView
                    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    adapter = this@HealthCalendarView.adapter
                }
            }
            // Keeps rebuilds and the programmatic jump from notifying the listener. The callback
            // is registered again in scrollToSelectedDate.
            viewPager.unregisterOnPageChangeCallback(pageCallback)
            bPreviousPeriod.isVisible = activityPeriod != ActivityPeriod.DAY
            bNextPeriod.isVisible = activityPeriod != ActivityPeriod.DAY
        }
        val newItems = when (activityPeriod) {
            ActivityPeriod.DAY -> weeks.map { week ->
                CalendarAdapter.CalendarItem.Days(
                    week.startDate,
                    week.endDate,
                    (0..6).map { weekday ->
                        val date = week.startDate.plusDays(weekday.toLong())
                        // A date is available inside firstAvailableDate through today, and active
                        // only if it also falls on or after firstActiveDate. Progress is dropped
                        // before firstActiveDate. For example, with firstActiveDate March 10, an
                        // entry for March 9 gives a null progress.
                        val isAvailable = !date.isBefore(firstAvailableDate)
                                && !date.isAfter(LocalDate.now())
                        val isActive = isAvailable && !date.isBefore(firstActiveDate)
                        val progress = progressMap
                            ?.get(date)
                            ?.takeIf { date.isEqual(firstActiveDate) || date.isAfter(firstActiveDate) }
                        CalendarAdapter.CalendarItem.Days.Day(
                            date,
                            isAvailable,
                            isActive,
                            progress
                        )
                    },
                    selectedDate
                )
            }
            ActivityPeriod.WEEK -> weeks.map { week ->
                CalendarAdapter.CalendarItem.Week(
                    week.startDate,
                    week.endDate
                )
            }
            ActivityPeriod.MONTH -> months.map { month ->
                CalendarAdapter.CalendarItem.Month(
                    month.startDate,
                    month.endDate
                )
            }
        }
        // Scrolls in the commit callback, so the new items are already in the adapter when
        // setCurrentItem runs.
        adapter.submitList(newItems) {
            scrollToSelectedDate(newItems, isActivityPeriodChanged, activityPeriod, selectedDate)
        }
    }

    private fun scrollToSelectedDate(
        newItems: List<CalendarAdapter.CalendarItem>,
        isActivityPeriodChanged: Boolean,
        activityPeriod: ActivityPeriod,
        selectedDate: LocalDate
    ) {
        val newIndex = newItems.indexOfFirst { item ->
            val rangeStartDate = item.startDate.minusDays(1)
            val rangeEndDate = item.endDate.plusDays(1)
            selectedDate.isAfter(rangeStartDate) && selectedDate.isBefore(rangeEndDate)
        }
        // When the target index and period are unchanged, the pager keeps its current page.
        if (selectedIndex != newIndex || isActivityPeriodChanged) {
            binding.viewPager.apply {
                // Toggle adapter to clear view pager and
                // recreate it keeping the same adapter/items
                adapter = null
                adapter = this@HealthCalendarView.adapter
                setCurrentItem(newIndex, false)
            }
            selectedIndex = newIndex
        }
        // Registering here, after setCurrentItem, keeps the listener from hearing about the jump
        // above.
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        if (activityPeriod != ActivityPeriod.DAY) {
            updateNavButtons()
        }
    }

    private fun updateNavButtons() {
        // Next is enabled only before the last page. Without an adapter the bound is 0, so both
        // buttons end up disabled.
        binding.bNextPeriod.isEnabled = binding.viewPager.currentItem <
                (binding.viewPager.adapter?.itemCount?.minus(1) ?: 0)
        binding.bPreviousPeriod.isEnabled = binding.viewPager.currentItem > 0
    }

    private fun onPrevClick() {
        if (binding.viewPager.currentItem > 0) {
            // Unlike the jump in scrollToSelectedDate, this page change happens while the callback
            // is registered. onPageSelected then notifies the listener and refreshes the buttons.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, false)
        }
    }

    private fun onNextClick() {
        if (binding.viewPager.currentItem < (binding.viewPager.adapter?.itemCount?.minus(1) ?: 0)) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, false)
        }
    }

    /**
     * The view reports events through this interface: onDayClick comes from DAY-mode paging, and
     * onPeriodDateSelected comes from WEEK and MONTH paging and from the adapter.
     */
    interface OnDateChangeListener {
        fun onDayClick(date: LocalDate)

        fun onPeriodDateSelected(date: LocalDate)
    }
}
