/*
 * Sets up the wheel picker library's date layout with fixed styling and a month-name formatter as
 * soon as it is built. Each of the three constructors calls the matching superclass constructor
 * and then the same setup routine, so the styling is the same however the view is inflated.
 * Callers pass java.time LocalDate values, which are turned into the library's DateEntity before
 * the range is applied.
 */
package com.alnorel.android.screens.pets.flow.steps.components

import android.content.Context
import android.util.AttributeSet
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.alnorel.android.helpers.ImageHelper
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

internal class AlnorelDateWheelLayout : DateWheelLayout {
    companion object {
        private val dateFormatter = object : DateFormatter {
            override fun formatMonth(month: Int): String {
                // Month.of accepts 1 to 12 and throws DateTimeException outside that range. The
                // name follows the device's default locale each time it is formatted, e.g. 3
                // becomes "March" under an English locale.
                return Month.of(month).getDisplayName(TextStyle.FULL, Locale.getDefault())
            }

            override fun formatDay(day: Int): String {
                return day.toString()
            }

            override fun formatYear(year: Int): String {
                return year.toString()
            }
        }
    }

    constructor(context: Context) : super(context) {
        setupWheels()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupWheels()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupWheels()
    }

    private fun setupWheels() {
        setCyclicEnabled(true)
        setIndicatorEnabled(true)
        setCurvedEnabled(true)
        setCurvedMaxAngle(60)
        setItemSpace(ImageHelper.dpToPx(resources, 24f).toInt())
        setVisibleItemCount(9)
        setDateFormatter(dateFormatter)
    }

    /**
     * LocalDate.monthValue is 1-based, the same numbering formatMonth hands to Month.of.
     */
    private fun toWheelDate(date: LocalDate) = DateEntity.target(date.year, date.monthValue, date.dayOfMonth)

    // Wheel order: month, day, year
    override fun provideWheelViews() = listOf(monthWheelView, dayWheelView, yearWheelView)

    fun setDateRange(start: LocalDate, end: LocalDate, default: LocalDate) =
        setRange(toWheelDate(start), toWheelDate(end), toWheelDate(default))
}
