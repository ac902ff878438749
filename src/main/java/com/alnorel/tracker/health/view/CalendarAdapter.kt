/*
 * Shows a scrolling health-activity calendar made of three kinds of rows: a seven-slot strip of
 * days, a week title and a month title. The list is submitted as CalendarItem values, and
 * DiffCallback matches old and new rows by their dates so that only changed rows rebind.
 * getItemViewType maps each item kind to a view type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder passes the item on. Tapping a day slot calls the constructor's
 * onPeriodSelected with that day's date; the adapter does not change the selection itself, so the
 * caller must submit a new list.
 */
package com.alnorel.tracker.health.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.R.color as AppColors
import com.alnorel.android.R.string as AppStrings
import com.symetec.ItemCalendarDayBinding
import com.symetec.ItemCalendarRowBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.tracker.home.map.view.health.ActivityCalendarDayProgressView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class CalendarAdapter(
    locale: Locale,
    private val onPeriodSelected: (LocalDate) -> Unit
) : ListAdapter<CalendarAdapter.CalendarItem, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * "EEEEE" is the narrow weekday form, usually a single letter, used for the label under each
     * day number.
     */
    private val dayDateTimeFormatter = DateTimeFormatter.ofPattern("EEEEE", locale)
    /**
     * Formats both ends of an older week's range, for example "3 Jan" in an English locale.
     */
    private val weekDateTimeFormatter = DateTimeFormatter.ofPattern("d MMM", locale)
    private val monthDateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", locale)

    // View types: 0 = days row, 1 = week title, 2 = month title
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CalendarItem.Days -> 0
            is CalendarItem.Week -> 1
            is CalendarItem.Month -> 2
        }
    }

    /**
     * The view type comes from getItemViewType, so only 0, 1 and 2 occur there, and any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                DayViewHolder(
                    binding = ItemCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onDaySelected = onPeriodSelected,
                    dayDateTimeFormatter = dayDateTimeFormatter
                )
            }

            1 -> {
                // Each title holder reads today's date once, when it is created, and keeps using
                // that date for every later bind, even after it is recycled.
                WeekViewHolder(
                    binding = ItemCalendarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    today = LocalDate.now(),
                    weekDateTimeFormatter = weekDateTimeFormatter,
                    monthDateTimeFormatter = monthDateTimeFormatter
                )
            }

            2 -> {
                MonthViewHolder(
                    binding = ItemCalendarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    today = LocalDate.now(),
                    monthDateTimeFormatter = monthDateTimeFormatter
                )
            }

            else -> throw UnsupportedOperationException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // An item is bound only when its kind matches the holder's kind; if the two disagree,
        // nothing is bound.
        if (holder is DayViewHolder && item is CalendarItem.Days) {
            holder.bind(item)
        }
        if (holder is WeekViewHolder && item is CalendarItem.Week) {
            holder.bind(item)
        }
        if (holder is MonthViewHolder && item is CalendarItem.Month) {
            holder.bind(item)
        }
    }

    class DayViewHolder(
        binding: ItemCalendarDayBinding,
        private val onDaySelected: (LocalDate) -> Unit,
        private val dayDateTimeFormatter: DateTimeFormatter
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the views of the seven slots in layout order, so item.days must have at most seven
         * entries, since dayViews[index] throws beyond that.
         */
        private val dayViews = listOf(
            Triple(binding.progress0, binding.dayNumber0, binding.weekdayLabel0),
            Triple(binding.progress1, binding.dayNumber1, binding.weekdayLabel1),
            Triple(binding.progress2, binding.dayNumber2, binding.weekdayLabel2),
            Triple(binding.progress3, binding.dayNumber3, binding.weekdayLabel3),
            Triple(binding.progress4, binding.dayNumber4, binding.weekdayLabel4),
            Triple(binding.progress5, binding.dayNumber5, binding.weekdayLabel5),
            Triple(binding.progress6, binding.dayNumber6, binding.weekdayLabel6)
        )

        fun bind(item: CalendarItem.Days) {
            item.days.forEachIndexed { index, day ->
                val isSelected = day.date == item.selectedDate && day.isActive
                val views = dayViews[index]
                val progressView: ActivityCalendarDayProgressView = views.first
                // A null progress hides the ring with setVisibleOrGone(false), so that day shows
                // only its number and weekday label.
                if (day.progress == null) {
                    progressView.setVisibleOrGone(false)
                } else {
                    progressView.setVisibleOrGone(true)
                    progressView.setProgress(day.progress)
                }

                views.second.apply {
                    // The selected day is disabled, so the click listener set below does not fire
                    // when it is tapped again.
                    isEnabled = day.isSelectable && !isSelected
                    this.isSelected = isSelected
                    text = day.date.dayOfMonth.toString()
                    // Colour priority is selected first, then inactive when the day is either not
                    // selectable or not active, and otherwise active.
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (isSelected) {
                                AppColors.calendarDaySelected
                            } else if (!day.isSelectable || !day.isActive) {
                                AppColors.calendarDayInactive
                            } else {
                                AppColors.calendarDayActive
                            }
                        )
                    )
                    setOnClickListener { onDayClick(day, it) }
                }
                views.third.apply {
                    this.isSelected = isSelected
                    text = dayDateTimeFormatter.format(day.date)
                }
            }
        }

        private fun onDayClick(day: CalendarItem.Days.Day, view: View) {
            onDaySelected.invoke(day.date)
        }
    }

    class WeekViewHolder(
        private val binding: ItemCalendarRowBinding,
        private val today: LocalDate,
        private val weekDateTimeFormatter: DateTimeFormatter,
        private val monthDateTimeFormatter: DateTimeFormatter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CalendarItem.Week) {
            with(binding.title) {
                // WEEKS.between counts whole weeks from startDate to today: a start of the 3rd
                // with today the 12th gives 9 days, which is 1 week and so "last week". A
                // startDate in the future gives a negative count, which shows the date range.
                ChronoUnit.WEEKS.between(item.startDate, today).let {
                    this.text = when (it) {
                        0L -> context.getString(AppStrings.thisWeek)
                        1L -> context.getString(AppStrings.lastWeek)
                        else -> "${weekDateTimeFormatter.format(item.startDate)} \u2013 ${weekDateTimeFormatter.format(item.endDate)}"
                    }
                }
                // The month label is computed but not displayed
                ChronoUnit.MONTHS.between(item.startDate, today).let {
                    val sub = when (it) {
                        0L -> context.getString(AppStrings.thisMonth)
                        1L -> context.getString(AppStrings.lastMonth)
                        else -> monthDateTimeFormatter.format(item.startDate)
                    }
                }
            }
        }
    }

    class MonthViewHolder(
        private val binding: ItemCalendarRowBinding,
        private val today: LocalDate,
        private val monthDateTimeFormatter: DateTimeFormatter
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CalendarItem.Month) {
            with(binding.title) {
                // MONTHS.between counts whole months: a startDate of 1 Jan with today 15 Feb gives
                // 1, shown as "last month"; two or more shows the formatted month name and year.
                ChronoUnit.MONTHS.between(item.startDate, today).let {
                    this.text = when (it) {
                        0L -> context.getString(AppStrings.thisMonth)
                        1L -> context.getString(AppStrings.lastMonth)
                        else -> monthDateTimeFormatter.format(item.startDate)
                    }
                }
            }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<CalendarItem>() {
        /**
         * Rows of different kinds are never the same item; day strips match when their full lists
         * of dates are equal, and title rows match on startDate.
         */
        override fun areItemsTheSame(oldItem: CalendarItem, newItem: CalendarItem): Boolean {
            return when {
                oldItem is CalendarItem.Days && newItem is CalendarItem.Days -> {
                    oldItem.days.map { it.date } == newItem.days.map { it.date }
                }
                oldItem is CalendarItem.Week && newItem is CalendarItem.Week -> {
                    oldItem.startDate == newItem.startDate
                }
                oldItem is CalendarItem.Month && newItem is CalendarItem.Month -> {
                    oldItem.startDate == newItem.startDate
                }
                else -> false
            }
        }

        /**
         * Uses data class equality, so a change in progress, isActive, isSelectable or
         * selectedDate rebinds the row even when its dates are unchanged.
         */
        override fun areContentsTheSame(oldItem: CalendarItem, newItem: CalendarItem) = oldItem == newItem
    }

    /**
     * Every row carries startDate and endDate; endDate is displayed only by the week title's range
     * text.
     */
    sealed interface CalendarItem {
        val startDate: LocalDate
        val endDate: LocalDate

        data class Week(
            override val startDate: LocalDate,
            override val endDate: LocalDate
        ) : CalendarItem

        data class Month(
            override val startDate: LocalDate,
            override val endDate: LocalDate
        ) : CalendarItem

        data class Days(
            override val startDate: LocalDate,
            override val endDate: LocalDate,
            val days: List<Day>,
            val selectedDate: LocalDate
        ) : CalendarItem {
            /**
             * isSelectable controls whether the day can be tapped and its colour, isActive
             * controls its colour and whether it can show as selected, and progress controls the
             * ring.
             */
            data class Day(
                val date: LocalDate,
                val isSelectable: Boolean,
                val isActive: Boolean,
                val progress: Int?
            )
        }
    }
}
