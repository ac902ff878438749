/*
 * Formats the highlighted bar's y value as marker text according to the data type. Callers set
 * dataType and measurementUnit before a highlight, because refreshContent reads them to build the
 * text and then lets the base marker lay itself out. getOffset places the popup centred above the
 * touched point.
 */
package com.symetec
import com.alnorel.android.R.string as StringRes2
import com.alnorel.android.R.layout as LayoutIds
import com.alnorel.android.R.id as ResourceIds
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.MPPointF

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import com.github.mikephil.charting.highlight.Highlight

@SuppressLint("ViewConstructor")
class ChartMarkerView(
    context: Context
) : MarkerView(context, LayoutIds.chartMarkerView) {

    var dataType: BarChartBinder.ChartDataType =
        BarChartBinder.ChartDataType.TIME

    var measurementUnit = MeasurementUnit.IMPERIAL

    private var offset: MPPointF? = null

    /**
     * Keeps at most one decimal place, so 12.0 shows as 12 and 3.46 as 3.5.
     */
    private val decimalFormat = DecimalFormat("#.#")


    /**
     * Labels and format patterns are resolved once, when the view is built, not on each refresh.
     */
    private val metricLabel = context.getString(StringRes2.distanceUnitMetric)
    private val imperialLabel = context.getString(StringRes2.distanceUnitImperial)
    private val hoursMinutesFormat = context.getString(StringRes2.durationHoursMinutes)
    private val hoursFormat = context.getString(StringRes2.durationHours)
    private val minutesFormat = context.getString(StringRes2.durationMinutes)
    private val caloriesFormat = context.getString(StringRes2.caloriesValue)


    private val valueText =
        this.findViewById<TextView>(ResourceIds.markerValue)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        valueText.text = e.y.let {
            when (dataType) {
                BarChartBinder.ChartDataType.TIME -> {
                    // The y value is read as minutes and rounded to whole minutes; for example,
                    // 125.4 gives 125, so hours is 2 and minutes is 5.
                    val duration = it.roundToInt().minutes
                    val hours = duration.inWholeHours
                    val minutes = duration.inWholeMinutes - hours.hours.inWholeMinutes

                    // Zero parts are dropped: 120 uses the hours-only format, while 45 and 0 both
                    // use the minutes-only format.
                    if (hours > 0 && minutes > 0) {
                        String.format(
                            hoursMinutesFormat,
                            hours,
                            minutes
                        )
                    } else if (hours > 0) {
                        String.format(hoursFormat, hours)
                    } else {
                        String.format(minutesFormat, minutes)
                    }


                }
                BarChartBinder.ChartDataType.DISTANCE -> {
                    val unitLabel =
                        when (measurementUnit) {
                            MeasurementUnit.METRIC -> {
                                metricLabel
                            }
                            MeasurementUnit.IMPERIAL -> {
                                imperialLabel
                            }
                        }

                    return@let decimalFormat.format(it).plus(
                        unitLabel
                    )
                }
                BarChartBinder.ChartDataType.CALORIES -> String.format(
                    caloriesFormat,
                    it.roundToInt()
                )
            }
        }


        // Runs after the text is set so that the base class measures the marker with the new
        // content.
        super.refreshContent(e, highlight)
    }

    /**
     * Cached on the first call from the measured size, shifting left by half the width and up by
     * the full height; for example, 80 by 40 gives (-40, -40).
     */
    override fun getOffset(): MPPointF {
        if (offset == null) {
            offset = MPPointF(-(width / 2).toFloat(), -height.toFloat())
        }

        return offset!!
    }
}
