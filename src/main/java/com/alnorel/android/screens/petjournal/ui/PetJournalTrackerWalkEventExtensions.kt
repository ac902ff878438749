/*
 * Turns a tracker walk event into display text: a distance number with a matching unit resource,
 * and a duration with its unit resource. formattedValue and valueUnit use the same thresholds, so
 * the number and its unit agree. durationUnit and getDurationString both choose hours first, then
 * minutes, then seconds.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symetec.Distance
import com.symetec.MeasurementUnit as DistanceUnit
import com.alnorel.android.R
import com.alnorel.android.screens.petjournal.domain.event.PetJournalTrackerWalkEvent
import java.text.DecimalFormat

// Kilometres or miles with two decimals for longer walks, whole metres or feet otherwise
internal val PetJournalTrackerWalkEvent.formattedValue: String
    get() = when (distanceUnit) {
        // Exactly 1.0 km stays in metres; 2.5 km gives "2.50".
        DistanceUnit.METRIC -> {
            if (Distance.kilometers(distance) > 1.0) {
                valueDecimalFormat.format(Distance.kilometers(distance))
            } else {
                // This yields the raw number from Distance, which the trailing toString turns into
                // text.
                Distance.meters(distance)
            }
        }

        DistanceUnit.IMPERIAL -> {
            // 500 ft or less prints feet; more prints miles with two decimals.
            if (Distance.feet(distance) > 500) {
                valueDecimalFormat.format(Distance.miles(distance))
            } else {
                Distance.feet(distance)
            }
        }
    }.toString()

// "hours:minutes" when there are hours, otherwise minutes, otherwise seconds
@Composable
internal fun getDurationString(hours: Long, minutes: Int, seconds: Int): String =
    if (hours > 0) {
        // Minutes are zero-padded, so 1 h 5 min passes 1 and "05" into the string resource.
        stringResource(2131953552, hours, durationDecimalFormat.format(minutes))
    } else if (minutes > 0) {
        minutes.toString()
    } else {
        seconds.toString()
    }

@get:StringRes
internal val PetJournalTrackerWalkEvent.valueUnit: Int
    get() = when (distanceUnit) {
        // These thresholds must match formattedValue, or a kilometre figure could be labelled in
        // metres.
        DistanceUnit.METRIC -> {
            if (Distance.kilometers(distance) > 1.0) {
                R.string.event_walk_distance_units_kms
            } else {
                R.string.event_walk_distance_units_m
            }
        }

        DistanceUnit.IMPERIAL -> {
            if (Distance.feet(distance) > 500) {
                R.string.event_walk_distance_units_mi
            } else {
                R.string.event_walk_distance_units_ft
            }
        }
    }


@get:StringRes
internal val PetJournalTrackerWalkEvent.durationUnit: Int
    get() {
        // The whole-unit values truncate: 59 min 59 s gives 0 hours and picks the minutes unit,
        // while 45 s picks the seconds unit.
        val hours = duration.inWholeHours

        return if (hours > 0) {
            R.string.event_walk_duration_units_hh_mm
        } else {
            val minutes = duration.inWholeMinutes

            if (minutes > 0) {
                R.string.event_walk_duration_units_mm
            } else {
                R.string.event_walk_duration_units_ss
            }
        }
    }

private val durationDecimalFormat = DecimalFormat("00")

private val valueDecimalFormat = DecimalFormat("0.00")
