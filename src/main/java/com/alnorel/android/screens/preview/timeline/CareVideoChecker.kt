/*
 * Tells whether a care video is the summary's most recent one by comparing their timestamps.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.core.network.entity.care.CareSummary
import com.alnorel.android.core.network.entity.care.CareVideo

internal fun CareVideo?.isMostRecentVideo(summary: CareSummary?): Boolean {
    val currentSummaryTime = this?.startDate?.time
    val summaryTime = summary?.mostRecentAvailableVideoDate?.time

    // When both sides are null, for example a null video and a null summary, they compare equal
    // and the result is true.
    return currentSummaryTime == summaryTime
}
