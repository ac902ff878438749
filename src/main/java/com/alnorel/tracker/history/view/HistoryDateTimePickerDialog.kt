/*
 * Shows a bottom-sheet picker with a calendar tab and a time-wheel tab for choosing one date and
 * time between a minimum and a maximum, and returns the choice as a fragment result. Callers build
 * it with newInstance, whose Parcelable Arguments are read lazily. That first read also seeds the
 * mutable selectedDateTime, which the day cells, the wheel listener and the confirm step all read
 * and overwrite. Tapping a day refreshes the old and new cells, clamps the value and narrows the
 * wheel range. Confirming clamps once more, posts the value under the caller's request key and
 * dismisses.
 */
package com.alnorel.tracker.history.view

import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.material.tabs.TabLayout
import com.alnorel.android.R.color as Colors
import com.symetec.DayCellBinding
import com.symetec.HistoryDateTimePickerBinding
import com.symetec.MonthHeaderBinding
import com.symetec.PlottLogger
import com.alnorel.android.R.style as TextStyles
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.symetec.defaultLocale
import com.kizitonwose.calendar.view.ViewContainer
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
class HistoryDateTimePickerDialog : EdgeToEdgeBottomSheetDialogFragment<HistoryDateTimePickerBinding>() {

    override val fullScreen = true

    /**
     * Visual state of one day cell: SELECTED is the current date, INACTIVE lies outside the
     * min/max dates, and DEFAULT is any other date and the only clickable one.
     */
    enum class DayState {
        SELECTED, DEFAULT, INACTIVE
    }

    /**
     * Everything the dialog needs from its caller, kept in the arguments bundle by newInstance so
     * it survives fragment re-creation; clamping treats minDateTime and maxDateTime as inclusive
     * bounds.
     */
    @Parcelize
    data class Arguments(
        val minDateTime: LocalDateTime,
        val maxDateTime: LocalDateTime,
        val selectedDateTime: LocalDateTime,
        val requestKey: String
    ) : Parcelable

    /**
     * Throws if the bundle holds no Arguments. The first read also sets selectedDateTime, so code
     * must touch arguments before reading selectedDateTime; otherwise the lateinit access throws.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) {
        val arguments = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), KEY_ARGUMENTS, Arguments::class.java)
        )
        selectedDateTime = arguments.selectedDateTime
        return@lazy arguments
    }
    /**
     * Month header text: the full month name followed by a four-digit year, in the context's
     * default locale.
     */
    private val monthFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) {
        DateTimeFormatter.ofPattern(
            /* pattern = */ "MMMM yyyy",
            /* locale = */ requireContext().defaultLocale()
        )
    }
    /**
     * Read once from the system clock-format setting and reused both for the wheel mode and for
     * range limiting.
     */
    private val is24Hour: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        DateFormat.is24HourFormat(context)
    }

    private val tabListener = TabListener()

    /**
     * The value the user edits; it is first assigned only as a side effect of initialising
     * arguments.
     */
    private lateinit var selectedDateTime: LocalDateTime

    /**
     * Recomputed on each access from the locale's week rules, so the calendar grid and the weekday
     * header labels share the same start day.
     */
    private val firstDayOfWeek: DayOfWeek
        get() = WeekFields.of(requireContext().defaultLocale()).firstDayOfWeek

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): HistoryDateTimePickerBinding {
        return HistoryDateTimePickerBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * setupCalendar must run before setupTimeWheel: it reads arguments.minDateTime first and so
     * initialises selectedDateTime, which updateTimeWheelRange reads unconditionally.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remove first so the listener is never registered twice
        binding.tabLayout.removeOnTabSelectedListener(tabListener)
        binding.tabLayout.addOnTabSelectedListener(tabListener)

        setupCalendar()
        setupTimeWheel()

        binding.confirmButton.setOnClickListener { confirmSelection() }
    }

    /**
     * Keeps the current time of day and swaps in the new date. Both the previous date and the new
     * date are refreshed, so the old cell loses its highlight and the new one gains it. Clamping
     * then pulls the time inside the bounds on a boundary day. For example, picking the min date
     * at 08:00 when min is 09:30 gives 09:30. Finally, the wheel range is recomputed for the new
     * date.
     */
    private fun onDateSelected(date: LocalDate) {
        val oldDate = selectedDateTime.toLocalDate()
        selectedDateTime = date.atTime(selectedDateTime.toLocalTime())
        binding.calendar.notifyDateChanged(oldDate)
        binding.calendar.notifyDateChanged(selectedDateTime.toLocalDate())
        clampSelectedDateTime()
        updateTimeWheelRange()
    }

    /**
     * Clamps again because the wheel listener writes hour and minute without checking the bounds.
     */
    private fun confirmSelection() {
        clampSelectedDateTime()

        PlottLogger.debugLazy(TAG) { "onSelectionConfirmed(): $selectedDateTime" }

        val requestKey = arguments.requestKey
        // The LocalDateTime goes into the bundle under "result_selected_date_time" as a
        // Serializable value, delivered to whichever listener is registered for requestKey.
        setFragmentResult(
            requestKey,
            bundleOf(
                "result_selected_date_time" to selectedDateTime
            )
        )

        dismiss()
    }

    /**
     * The calendar spans every month from the month of minDateTime to the month of maxDateTime,
     * inclusive, and opens on the month holding the selection; out-of-range days inside those
     * months are still drawn, as INACTIVE.
     */
    private fun setupCalendar() {
        binding.calendar.run {
            val startMonth = YearMonth.from(arguments.minDateTime)
            val endMonth = YearMonth.from(arguments.maxDateTime)
            setup(startMonth, endMonth, firstDayOfWeek)

            val currentMonth = YearMonth.from(selectedDateTime)
            scrollToMonth(currentMonth)

            dayBinder = object : MonthDayBinder<DayViewHolder> {
                override fun bind(container: DayViewHolder, data: CalendarDay) {
                    container.bindDay(data)
                }

                override fun create(view: View): DayViewHolder {
                    return DayViewHolder(view)
                }
            }
            monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewHolder> {
                override fun bind(container: MonthViewHolder, data: CalendarMonth) {
                    container.bindMonth(data)
                }

                override fun create(view: View): MonthViewHolder {
                    return MonthViewHolder(view)
                }
            }
        }
    }

    /**
     * Both bounds are inclusive: a value equal to or before min becomes min, a value equal to or
     * after max becomes max, and anything strictly between is kept.
     */
    private fun clampSelectedDateTime() {
        selectedDateTime = when {
            !selectedDateTime.isAfter(arguments.minDateTime) -> arguments.minDateTime
            !selectedDateTime.isBefore(arguments.maxDateTime) -> arguments.maxDateTime
            else -> selectedDateTime
        }
    }

    private fun setupTimeWheel() {
        binding.timeWheel.run {
            // Time mode 0 for 24-hour clocks, 2 otherwise
            setTimeMode(if (is24Hour) 0 else 2)
            setResetWhenLinkage(false)
            updateTimeWheelRange()
            // Copies only the hour and minute into the selection; the date and any seconds already
            // in selectedDateTime stay as they were.
            setOnTimeMeridiemSelectedListener { hour, minute, second, isAm ->
                selectedDateTime = selectedDateTime.withHour(
                    // Convert the 12-hour wheel value to a 24-hour hour
                    if (isHourFormat12()) {
                        // Examples: 12 AM gives 0, 7 AM gives 7, 12 PM stays 12, and 7 PM gives
                        // 19.
                        if (isAm) {
                            if (hour == 12) 0 else hour
                        } else {
                            if (hour == 12) 12 else hour + 12
                        }
                    } else {
                        hour
                    }
                ).withMinute(minute)
            }
        }
    }

    /**
     * Limits the wheel only in 24-hour mode and only on boundary days. On the min date, the lower
     * end is min's hour and minute; on the max date, the upper end is max's. Otherwise the range
     * is the full 00:00 to 23:59. For example, a min of 09:30 with the selection on that date
     * gives 09:30 to 23:59. The current selection is passed as the wheel's default value.
     */
    private fun updateTimeWheelRange() {
        val minTime = if (is24Hour && selectedDateTime.toLocalDate() == arguments.minDateTime.toLocalDate()) {
            TimeEntity.target(arguments.minDateTime.hour, arguments.minDateTime.minute, 0)
        } else {
            TimeEntity.target(0, 0, 0)
        }
        val maxTime = if (is24Hour && selectedDateTime.toLocalDate() == arguments.maxDateTime.toLocalDate()) {
            TimeEntity.target(arguments.maxDateTime.hour, arguments.maxDateTime.minute, 0)
        } else {
            TimeEntity.target(23, 59, 0)
        }
        val time = TimeEntity.target(selectedDateTime.hour, selectedDateTime.minute, 0)
        binding.timeWheel.setRange(minTime, maxTime, time)
    }

    /**
     * Tab 0 shows the calendar group and hides the time group, tab 1 does the reverse, and any
     * other position changes nothing.
     */
    private inner class TabListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            when (tab.position) {
                0 -> {
                    binding.groupTimePicker.isGone = true
                    binding.groupDatePicker.isVisible = true
                }

                1 -> {
                    binding.groupTimePicker.isVisible = true
                    binding.groupDatePicker.isGone = true
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    /**
     * Header for each month page: the title is set on every bind, while the seven weekday labels
     * depend only on firstDayOfWeek and are filled once per header view.
     */
    private inner class MonthViewHolder(view: View) : ViewContainer(view) {

        private val binding = MonthHeaderBinding.bind(view)

        fun bindMonth(data: CalendarMonth) {
            binding.monthTitle.setText(monthFormatter.format(data.yearMonth))
            // The tag marks that the weekday labels are already filled in
            if (binding.day1Label.tag == null) {
                binding.day1Label.tag = data.yearMonth
                val views = listOf(
                    binding.day1Label,
                    binding.day2Label,
                    binding.day3Label,
                    binding.day4Label,
                    binding.day5Label,
                    binding.day6Label,
                    binding.day7Label
                )
                val locale = view.context.defaultLocale()
                // Labels start at firstDayOfWeek, the same start day passed to the calendar setup,
                // so they line up with the grid columns.
                val daysOfWeek = daysOfWeek(firstDayOfWeek)
                views.forEachIndexed { index, label ->
                    label.setText(
                        daysOfWeek[index].getDisplayName(
                            /* style = */ TextStyle.SHORT,
                            /* locale = */ locale
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds one grid cell. Views are reused across months, so every path resets visibility and the
     * click listener instead of relying on earlier values.
     */
    private inner class DayViewHolder(view: View) : ViewContainer(view) {

        private val binding = DayCellBinding.bind(view)

        fun bindDay(data: CalendarDay) {
            val day = data.position
            // Leading and trailing days from neighbouring months are hidden but still take up
            // space, which keeps the grid aligned, and they lose any click listener.
            if (day != DayPosition.MonthDate) {
                binding.dayText.isInvisible = true
                binding.dayText.setOnClickListener(null)
                return
            }
            val textView = binding.dayText
            textView.isVisible = true
            textView.text = data.date.dayOfMonth.toString()

            // The selection check comes first, so the selected date is drawn as selected even if
            // it lies outside the bounds.
            val state = when {
                data.date == selectedDateTime.toLocalDate() -> DayState.SELECTED
                data.date.isBefore(arguments.minDateTime.toLocalDate()) || data.date.isAfter(
                    arguments.maxDateTime.toLocalDate()
                ) -> DayState.INACTIVE

                else -> DayState.DEFAULT
            }

            textView.isSelected = state == DayState.SELECTED
            textView.setTextAppearance(if (state == DayState.SELECTED) TextStyles.daySelected else TextStyles.dayRegular)

            val colorRes = when (state) {
                DayState.SELECTED -> Colors.daySelected
                DayState.DEFAULT -> Colors.dayDefault
                DayState.INACTIVE -> Colors.dayInactive
            }
            textView.setTextColor(ContextCompat.getColor(view.context, colorRes))
            // Only DEFAULT days respond to taps, so tapping the selected date or an out-of-range
            // date does nothing.
            if (state == DayState.DEFAULT) {
                textView.setOnClickListener {
                    onDateSelected(data.date)
                }
            } else {
                textView.setOnClickListener(null)
            }
        }
    }

    companion object {
        private const val KEY_ARGUMENTS = "KEY_ARGUMENTS"

        private const val TAG = "HistoryDateTimePickerDialog"

        /**
         * Arguments are stored under KEY_ARGUMENTS, where the lazy arguments property reads them
         * back.
         */
        fun newInstance(arguments: Arguments): HistoryDateTimePickerDialog {
            return HistoryDateTimePickerDialog().apply {
                setArguments(
                    bundleOf(
                        KEY_ARGUMENTS to arguments
                    )
                )
            }
        }
    }
}
