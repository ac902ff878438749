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
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.material.tabs.TabLayout
import com.symetec.Colors
import com.symetec.DayCellBinding
import com.symetec.HistoryDateTimePickerBinding
import com.symetec.MonthHeaderBinding
import com.symetec.PlottLogger
import com.symetec.TextStyles
import com.symetec.cha
import com.symetec.defaultLocale
import com.symetec.kfb
import com.symetec.nc6
import com.symetec.oc6
import com.symetec.r62
import com.symetec.ue3
import com.symetec.wq0
import com.symetec.yq0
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

    enum class DayState {
        SELECTED, DEFAULT, INACTIVE
    }

    @Parcelize
    data class Arguments(
        val minDateTime: LocalDateTime,
        val maxDateTime: LocalDateTime,
        val selectedDateTime: LocalDateTime,
        val requestKey: String
    ) : Parcelable

    /**
     * Reading this also seeds selectedDateTime, so the lateinit field is usable only after
     * something has touched arguments. setupCalendar reads arguments before selectedDateTime for
     * this reason.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) {
        val arguments = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), KEY_ARGUMENTS, Arguments::class.java)
        )
        selectedDateTime = arguments.selectedDateTime
        return@lazy arguments
    }
    private val monthFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) {
        DateTimeFormatter.ofPattern(
            /* pattern = */ "MMMM yyyy",
            /* locale = */ requireContext().defaultLocale
        )
    }
    private val is24Hour: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        DateFormat.is24HourFormat(context)
    }

    private val tabListener = TabListener()

    private lateinit var selectedDateTime: LocalDateTime

    /**
     * Read fresh from the locale on each access. The calendar columns and the weekday labels both
     * use it, so they stay aligned.
     */
    private val firstDayOfWeek: DayOfWeek
        get() = WeekFields.of(requireContext().defaultLocale).firstDayOfWeek

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): HistoryDateTimePickerBinding {
        return HistoryDateTimePickerBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remove first so the listener is never registered twice
        binding.tabLayout.J(tabListener)
        binding.tabLayout.h(tabListener)

        setupCalendar()
        setupTimeWheel()

        binding.confirmButton.setOnClickListener { confirmSelection() }
    }

    private fun onDateSelected(date: LocalDate) {
        // Captured before the assignment below overwrites selectedDateTime.
        val oldDate = selectedDateTime.toLocalDate()
        // The time of day is kept. Clamping afterwards pulls it into range if the new date is the
        // min or max day.
        selectedDateTime = date.atTime(selectedDateTime.toLocalTime())
        binding.calendar.g(oldDate)
        binding.calendar.g(selectedDateTime.toLocalDate())
        clampSelectedDateTime()
        // The wheel bounds depend on the selected date, so they are recomputed after every date
        // change.
        updateTimeWheelRange()
    }

    private fun confirmSelection() {
        // Clamped again because the wheel listener writes hours and minutes without checking the
        // bounds. This matters most in 12-hour mode, where the wheel is never narrowed.
        clampSelectedDateTime()

        PlottLogger.debugLazy(TAG) { "onSelectionConfirmed(): $selectedDateTime" }

        val requestKey = arguments.requestKey
        // Receivers must read the value under "result_selected_date_time" with the request key
        // passed in Arguments.
        setFragmentResult(
            requestKey,
            bundleOf(
                "result_selected_date_time" to selectedDateTime
            )
        )

        dismiss()
    }

    private fun setupCalendar() {
        binding.calendar.run {
            val startMonth = YearMonth.from(arguments.minDateTime)
            val endMonth = YearMonth.from(arguments.maxDateTime)
            m(startMonth, endMonth, firstDayOfWeek)

            val currentMonth = YearMonth.from(selectedDateTime)
            l(currentMonth)

            dayBinder = object : nc6<DayViewHolder> {
                override fun a(container: DayViewHolder, data: wq0) {
                    container.bindDay(data)
                }

                override fun b(view: View): DayViewHolder {
                    return DayViewHolder(view)
                }
            }
            monthHeaderBinder = object : oc6<MonthViewHolder> {
                override fun a(container: MonthViewHolder, data: yq0) {
                    container.bindMonth(data)
                }

                override fun b(view: View): MonthViewHolder {
                    return MonthViewHolder(view)
                }
            }
        }
    }

    private fun clampSelectedDateTime() {
        selectedDateTime = when {
            // Both bounds are inclusive. For example, with a minimum of 08:30 on the same day,
            // 08:10 becomes 08:30.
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
            setOnTimeMeridiemSelectedListener { hour, minute, second, isAm ->
                selectedDateTime = selectedDateTime.withHour(
                    // Convert the 12-hour wheel value to a 24-hour hour
                    if (u()) {
                        // For example, 12 AM gives 0, 1 PM gives 13 and 12 PM stays 12.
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

    private fun updateTimeWheelRange() {
        // The range is narrowed only in 24-hour mode and only on the min or max day. Otherwise the
        // wheel spans 00:00 to 23:59, and confirmSelection clamps the result. Seconds are always
        // 0.
        val minTime = if (is24Hour && selectedDateTime.toLocalDate() == arguments.minDateTime.toLocalDate()) {
            cha.h(arguments.minDateTime.hour, arguments.minDateTime.minute, 0)
        } else {
            cha.h(0, 0, 0)
        }
        val maxTime = if (is24Hour && selectedDateTime.toLocalDate() == arguments.maxDateTime.toLocalDate()) {
            cha.h(arguments.maxDateTime.hour, arguments.maxDateTime.minute, 0)
        } else {
            cha.h(23, 59, 0)
        }
        val time = cha.h(selectedDateTime.hour, selectedDateTime.minute, 0)
        binding.timeWheel.v(minTime, maxTime, time)
    }

    private inner class TabListener : TabLayout.d {
        override fun a(tab: TabLayout.g) {
            // Tab 0 shows the date grid and tab 1 the time wheel. Any other index changes nothing.
            when (tab.g()) {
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

        override fun b(tab: TabLayout.g) = Unit

        override fun c(tab: TabLayout.g) = Unit
    }

    private inner class MonthViewHolder(view: View) : kfb(view) {

        private val binding = MonthHeaderBinding.bind(view)

        fun bindMonth(data: yq0) {
            binding.monthTitle.setText(monthFormatter.format(data.b()))
            // The tag marks that the weekday labels are already filled in
            if (binding.day1Label.tag == null) {
                // Any non-null value marks the labels as filled. They are set once per header view
                // and not rewritten when it binds another month.
                binding.day1Label.tag = data.b()
                val views = listOf(
                    binding.day1Label,
                    binding.day2Label,
                    binding.day3Label,
                    binding.day4Label,
                    binding.day5Label,
                    binding.day6Label,
                    binding.day7Label
                )
                val locale = a().context.defaultLocale
                // The labels are written in order starting from firstDayOfWeek, so they match the
                // calendar set up with the same value.
                val daysOfWeek = ue3.b(firstDayOfWeek)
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

    private inner class DayViewHolder(view: View) : kfb(view) {

        private val binding = DayCellBinding.bind(view)

        fun bindDay(data: wq0) {
            val day = data.b()
            // Cells outside the current month get no click handler. Clearing it removes any
            // handler left from an earlier bind of this holder.
            if (day != r62.MonthDate) {
                binding.dayText.isVisible = true
                binding.dayText.setOnClickListener(null)
                return
            }
            val textView = binding.dayText
            textView.isVisible = true
            textView.text = data.a().dayOfMonth.toString()

            // SELECTED is checked first, so a selected date outside the range still shows as
            // selected.
            val state = when {
                data.a() == selectedDateTime.toLocalDate() -> DayState.SELECTED
                data.a().isBefore(arguments.minDateTime.toLocalDate()) || data.a().isAfter(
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
            textView.setTextColor(ContextCompat.getColor(a().context, colorRes))
            // Only in-range, unselected days are clickable. Tapping the selected day again does
            // nothing.
            if (state == DayState.DEFAULT) {
                textView.setOnClickListener {
                    onDateSelected(data.a())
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
         * This is the only place that stores KEY_ARGUMENTS. Without it, the first read of
         * arguments fails in requireArguments or requireNotNull.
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
