/*
 * Draws time-stamped values as a bar chart for a day, week or month view. showData picks a y-axis
 * formatter and fallback maximum from dataType, and a rounding step from the period, then calls
 * the matching render function. Each render function uses list positions as bar x values, colors
 * the bar for the current hour or day, and sizes the y axis with computeMaxValue. It then styles
 * the axes through applyAxisStyle, sets the data and invalidates. The x-axis formatters map a
 * rounded x value back to a list index, so x values must stay equal to list positions.
 */
package com.symetec
import com.alnorel.android.R.string as StringRes

import android.content.Context
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.alnorel.tracker.health.view.RoundedBarChart
import java.text.DecimalFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter

class BarChartBinder(
    private val context: Context,
    private val chartView: RoundedBarChart,
    private val dataType: ChartDataType,
    private val locale: Locale
) {

    /**
     * The initializer writes the backing field directly, so the setter, which touches markerView,
     * does not run before markerView exists. Later assignments keep the marker in step, and the
     * distance formatter reads this value each time it formats. Setting it does not redraw the
     * chart.
     */
    var measurementUnit: MeasurementUnit = MeasurementUnit.IMPERIAL
        set(value) {
            field = value
            markerView.measurementUnit = value
        }

    /**
     * Seeded with this binder's dataType and the default unit; the init block attaches it as the
     * chart's marker.
     */
    private val markerView: ChartMarkerView = ChartMarkerView(context).apply {
        this.dataType = this@BarChartBinder.dataType
        this.measurementUnit = this@BarChartBinder.measurementUnit
    }

    /**
     * Fixes the chart to a static view: no pinch zoom or drag, no legend or description, and this
     * marker for a highlighted bar.
     */
    init {
        with(chartView) {
            setScaleEnabled(false)
            isDragEnabled = false

            legend.isEnabled = false
            description.isEnabled = false
            marker = markerView
        }
    }

    /**
     * Both y axes always get the same 0 to yAxisMaxValue range, and only the right axis can show
     * labels. The left axis stays hidden but keeps its range because bar data sets depend on the
     * left axis by default in this chart library, so bar heights scale against it.
     */
    private fun applyAxisStyle(
        view: BarChart,
        yAxisMaxValue: Float,
        drawYAxisValues: Boolean,
        yAxisValueFormatter: ValueFormatter,
        xAxisValueFormatter: ValueFormatter
    ) {
        if (drawYAxisValues) {
            with(view.axisRight) {
                axisMinimum = 0f
                axisMaximum = yAxisMaxValue

                isEnabled = true
                gridLineWidth = 0.5f
                setGridColor(
                    ContextCompat.getColor(
                        context,
                        R.color.graphite_400
                    )
                )
                enableGridDashedLine(
                    context.resources.getDimension(R.dimen.axis_medium_padding),
                    context.resources.getDimension(R.dimen.axis_small_padding),
                    0f
                )
                // Grid lines are drawn over the bars rather than behind them.
                setDrawGridLinesBehindData(false)
                setDrawAxisLine(false)
                // Forces exactly three evenly spaced labels at 0, the midpoint and the top. A top
                // of 45 gives 0, 22.5 and 45, which the duration formatter rounds to 0, 23 and 45
                // minutes.
                setLabelCount(3, true)
                textColor = (
                    ContextCompat.getColor(
                        context,
                        R.color.graphite_550
                    )
                )
                textSize = 10f
                typeface = (
                    requireNotNull(
                        ResourcesCompat.getFont(
                            context,
                            R.font.karla_regular
                        )
                    )
                )
                valueFormatter = yAxisValueFormatter
            }
            with(view.axisLeft) {
                isEnabled = false
                axisMinimum = 0f
                axisMaximum = yAxisMaxValue
            }
        } else {
            // With labels off, both axes are hidden but still get the range, so bars scale the
            // same as in the labelled case.
            with(view.axisLeft) {
                isEnabled = false
                axisMinimum = 0f
                axisMaximum = yAxisMaxValue
            }

            with(view.axisRight) {
                isEnabled = false
                axisMinimum = 0f
                axisMaximum = yAxisMaxValue
            }
        }

        // The x axis is styled the same for every period; only its label formatter differs.
        with(view.xAxis) {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(false)
            textColor = ContextCompat.getColor(context, R.color.graphite_700)
            textSize = 10f
            typeface = requireNotNull(ResourcesCompat.getFont(context, R.font.karla_regular))
            valueFormatter = xAxisValueFormatter
        }
    }

    /**
     * Rounds the largest value up to the next multiple of [chartDataStep]; with
     * [shouldCalculateDelta] adds 10% headroom when the top bar would come too close to the top.
     */
    @Suppress("SameParameterValue", "MagicNumber")
    private fun computeMaxValue(
        list: List<Float>,
        shouldCalculateDelta: Boolean,
        chartDataStep: Float
    ): Float {
        // An empty list yields 0, which every caller treats as no data and replaces with its
        // default maximum.
        val maxValue = list.maxOrNull() ?: return 0f
        // Example with step 15 and max 37: 37 / 15 = 2.47 rounds down to 2, plus one gives 3, so the
        // top is 45. An exact multiple is kept as is.
        val topValue = if ((maxValue % chartDataStep) != 0f) {
            (floor(maxValue / chartDataStep).toInt() + 1) * chartDataStep
        } else {
            maxValue
        }
        // Example with step 50 and max 48: the top is 50, and 50 − 48 = 2 is under 5, so the
        // result is 55. Only the week chart asks for this, and it is also the only one that draws
        // values above the bars.
        @Suppress("ComplexCondition")
        if (shouldCalculateDelta && topValue - maxValue < 0.1f * topValue) {
            return topValue + 0.1f * topValue
        }
        return topValue
    }

    private fun buildBarData(
        data: List<BarEntry>,
        activeBarIndex: Int,
        drawValues: Boolean,
        isHighlightEnabled: Boolean
    ): BarData {
        // One color per entry by position. When indexOfFirst found no match, activeBarIndex is -1
        // and every bar stays lavender.
        val colors = data.mapIndexed { index, _ ->
            if (index == activeBarIndex) {
                ContextCompat.getColor(context, R.color.pink)
            } else {
                ContextCompat.getColor(context, R.color.lavender)
            }
        }

        // The label is never shown because the legend is disabled in init.
        val barDataSet = BarDataSet(data, "chart_data").apply {
            valueTextSize = 10f
            setDrawValues(drawValues)
            setColors(colors)
            this.isHighlightEnabled = isHighlightEnabled

            highLightColor = ContextCompat.getColor(context, R.color.lavender)
        }

        return BarData(barDataSet)
    }

    /**
     * Looks up the timestamp at the rounded x value; an index past the end prints as the bare
     * number.
     */
    private fun createHourLabelFormatter(data: List<Pair<ZonedDateTime, Float>>): ValueFormatter {
        return object : ValueFormatter() {
            private val timeFormat24h = DateTimeFormatter.ofPattern("H")
            /**
             * At 15:00, "H" gives 15 and "h a" gives 3 with the AM/PM marker. These patterns use
             * the default locale, not the class locale.
             */
            private val timeFormat12h = DateTimeFormatter.ofPattern("h a")
            /**
             * Read once when the formatter is built, so a change to the system clock setting shows
             * up on the next showData.
             */
            private val is24Hour = DateFormat.is24HourFormat(context)

            override fun getFormattedValue(value: Float): String {
                val index = value.roundToInt()
                if (index > data.lastIndex) {
                    return index.toString()
                }
                return if (is24Hour) {
                    timeFormat24h.format(data[index].first)
                } else {
                    timeFormat12h.format(data[index].first)
                }
            }
        }
    }

    private fun createDayOfMonthFormatter(data: List<Pair<ZonedDateTime, Float>>): DayOfMonthFormatter {
        return DayOfMonthFormatter(data)
    }

    /**
     * Prints the day of month without padding, for example 5 for the fifth.
     */
    private class DayOfMonthFormatter(
        private val data: List<Pair<ZonedDateTime, Float>>
    ) : ValueFormatter() {
        private val dayFormatter = DateTimeFormatter.ofPattern("d")

        override fun getFormattedValue(value: Float): String {
            val index = value.roundToInt()
            if (index > data.lastIndex) {
                return index.toString()
            }
            return dayFormatter.format(data[index].first)
        }
    }

    private fun createWeekdayFormatter(data: List<Pair<ZonedDateTime, Float>>): ValueFormatter {
        return object : ValueFormatter() {
            /**
             * Five letters give the narrow weekday form in the class locale, such as one letter
             * per day.
             */
            private val weekdayFormatter = DateTimeFormatter.ofPattern("EEEEE", locale)
            private val todayLabel = context.getString(StringRes.i_today)
            /**
             * Captured once, at midnight in the system default zone. ZonedDateTime equality also
             * compares zones, so only timestamps in that zone can match and show the today label.
             */
            private val today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)

            override fun getFormattedValue(value: Float): String {
                val index = value.roundToInt()
                if (index > data.lastIndex) {
                    return index.toString()
                }
                val date = data[index].first
                return if (date.truncatedTo(ChronoUnit.DAYS) == today) {
                    todayLabel
                } else {
                    weekdayFormatter.format(date)
                }
            }
        }
    }

    private fun createCountFormatter(): ValueFormatter {
        return object : ValueFormatter() {
            private val pattern = context.getString(StringRes.i_format_count)

            override fun getFormattedValue(value: Float): String {
                // Rounds before formatting, so 12.6 is shown as 13.
                val countValue = value.roundToInt()
                return String.format(pattern, countValue)
            }
        }
    }

    private fun createDistanceFormatter(): ValueFormatter {
        return object : ValueFormatter() {
            /**
             * Keeps at most one decimal and drops a trailing zero: 1.0 prints as 1 and 0.5 as 0.5.
             */
            private val decimalFormat = DecimalFormat("#.#")
            private val metricLabel = context.getString(StringRes.i_metric_unit)
            private val imperialLabel = context.getString(StringRes.i_imperial_unit)

            override fun getFormattedValue(value: Float): String {
                // The unit label is picked on each call, so it follows measurementUnit as it is
                // when the label is drawn.
                val valueLabel = when (measurementUnit) {
                    MeasurementUnit.METRIC -> metricLabel
                    MeasurementUnit.IMPERIAL -> imperialLabel
                }

                return "${decimalFormat.format(value)}$valueLabel"
            }
        }
    }

    private fun createDurationFormatter(): ValueFormatter {
        return object : ValueFormatter() {
            private val hoursMinutesFormat = context.getString(StringRes.i_format_hour_min)
            private val hoursFormat = context.getString(StringRes.i_format_hours)
            private val minutesFormat = context.getString(StringRes.i_format_min)

            override fun getFormattedValue(value: Float): String {
                // The value is read as minutes: 135 becomes 2 hours, and 135 − 120 leaves 15
                // minutes.
                val duration = value.roundToInt().toDuration(DurationUnit.MINUTES)
                val hours = duration.inWholeHours
                val minutes = duration.inWholeMinutes - hours.toDuration(DurationUnit.HOURS).inWholeMinutes

                return when {
                    // 135 uses the hours-and-minutes pattern, 120 the hours-only pattern with 2,
                    // and 45 or 0 the minutes pattern.
                    hours > 0 && minutes > 0 -> String.format(hoursMinutesFormat, hours, minutes)
                    hours > 0 -> String.format(hoursFormat, hours)
                    else -> String.format(minutesFormat, minutes)
                }
            }
        }
    }


    private fun renderDayChart(
        data: List<Pair<ZonedDateTime, Float>>,
        chartDataStep: Float,
        defaultMaxValue: Float,
        yValuesFormatter: ValueFormatter
    ) {
        // Uses the system default zone, and matching uses ZonedDateTime equality, so a bar is
        // active only when its timestamp truncates to this hour in the same zone.
        val now = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS)
        val barEntries = data.mapIndexed { index, (_, value) ->
            BarEntry(index.toFloat(), value)
        }
        val activeBarIndex = data.indexOfFirst {
            it.first.truncatedTo(ChronoUnit.HOURS) == now
        }

        // Day bars carry no value labels but can be highlighted, which shows the marker.
        val barData = buildBarData(barEntries, activeBarIndex, false, true)

        val maxValue = computeMaxValue(data.map { it.second }, false, chartDataStep)
        // The fallback covers an empty list or all-zero values, where computeMaxValue returns 0
        // and the axis would have no height.
        val yAxisMaxValue = if (maxValue > 0) maxValue else defaultMaxValue

        with(chartView) {
            applyAxisStyle(
                this, yAxisMaxValue, true, yValuesFormatter,
                createHourLabelFormatter(data)
            )

            this.data = barData

            invalidate()
        }
    }

    /**
     * Same flow as the day chart, but the active bar is matched by calendar day and x labels show
     * the day of month.
     */
    private fun renderMonthChart(
        data: List<Pair<ZonedDateTime, Float>>,
        chartDataStep: Float,
        defaultMaxValue: Float,
        yValuesFormatter: ValueFormatter
    ) {
        val now = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
        val barEntries = data.mapIndexed { index, (_, value) ->
            BarEntry(index.toFloat(), value)
        }
        val activeBarIndex = data.indexOfFirst {
            it.first.truncatedTo(ChronoUnit.DAYS) == now
        }
        val barData = buildBarData(barEntries, activeBarIndex, false, true)

        val maxValue = computeMaxValue(data.map { it.second }, false, chartDataStep)
        val yAxisMaxValue = if (maxValue > 0) maxValue else defaultMaxValue

        with(chartView) {
            applyAxisStyle(
                this, yAxisMaxValue, true, yValuesFormatter,
                createDayOfMonthFormatter(data)
            )

            this.data = barData

            invalidate()
        }
    }

    private fun renderWeekChart(
        data: List<Pair<ZonedDateTime, Float>>,
        chartDataStep: Float,
        defaultMaxValue: Float,
        yValuesFormatter: ValueFormatter
    ) {
        val now = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
        val barEntries = data.mapIndexed { index, (_, value) -> BarEntry(index.toFloat(), value) }
        val activeBarIndex = data.indexOfFirst {
            it.first.truncatedTo(ChronoUnit.DAYS) == now
        }
        // Week bars show their values on top and cannot be highlighted, so the marker never
        // appears here.
        val barData = buildBarData(barEntries, activeBarIndex, true, false)

        // Headroom is on here so the value labels above the tallest bar stay inside the chart.
        val maxValue = computeMaxValue(data.map { it.second }, true, chartDataStep)
        val yAxisMaxValue = if (maxValue > 0) maxValue else defaultMaxValue

        with(chartView) {
            // Y labels are off for weeks because the bars carry their own values; x labels use the
            // weekday formatter, which can show the today label.
            applyAxisStyle(
                this, yAxisMaxValue, false, yValuesFormatter,
                createWeekdayFormatter(data)
            )

            this.data = barData

            invalidate()
        }
    }

    fun showData(
        data: List<Pair<ZonedDateTime, Float>>,
        activityPeriod: ActivityPeriod
    ) {
        // Clears any highlight first so a marker left over from the previous data does not stay on
        // screen.
        chartView.highlightValues(null)

        val defaultMaxValue: Float
        val yValuesFormatter: ValueFormatter

        // Each type gets its y-axis formatter and the fallback top used when all values are zero.
        // TIME values are minutes, as the duration formatter reads them.
        when (dataType) {
            ChartDataType.TIME -> {
                defaultMaxValue = 60f
                yValuesFormatter = createDurationFormatter()
            }
            ChartDataType.DISTANCE -> {
                defaultMaxValue = 1.0f
                yValuesFormatter = createDistanceFormatter()
            }
            ChartDataType.CALORIES -> {
                defaultMaxValue = 100f
                yValuesFormatter = createCountFormatter()
            }
        }

        when (activityPeriod) {
            ActivityPeriod.DAY -> {
                // Step for rounding the y-axis top. For example, TIME with a 37-minute peak rounds
                // up to 45 in a day view but to 60 in week or month views.
                val chartDataStep: Float = when (dataType) {
                    ChartDataType.TIME -> 15f
                    ChartDataType.DISTANCE -> 0.5f
                    ChartDataType.CALORIES -> 50f
                }

                renderDayChart(data, chartDataStep, defaultMaxValue, yValuesFormatter)
            }
            ActivityPeriod.WEEK -> {
                val chartDataStep: Float = when (dataType) {
                    ChartDataType.TIME -> 30f
                    ChartDataType.DISTANCE -> 0.5f
                    ChartDataType.CALORIES -> 50f
                }

                renderWeekChart(data, chartDataStep, defaultMaxValue, yValuesFormatter)
            }
            ActivityPeriod.MONTH -> {
                val chartDataStep: Float = when (dataType) {
                    ChartDataType.TIME -> 30f
                    ChartDataType.DISTANCE -> 0.5f
                    ChartDataType.CALORIES -> 50f
                }

                renderMonthChart(data, chartDataStep, defaultMaxValue, yValuesFormatter)
            }
        }
    }

    /**
     * Selects the y-axis formatter, fallback maximum and rounding step in showData, and is also
     * passed to the marker.
     */
    enum class ChartDataType {
        TIME,
        DISTANCE,
        CALORIES
    }

}
