/*
 * Maps each highlight type to the lowercase key the server uses. The when is exhaustive, so a new
 * enum constant will not compile until it gets a key here.
 */
@file:JvmName("DailyDiaryHighlightsMapperKt")

package com.alnorel.android.screens.preview.timeline.highlights.data

import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightType

fun DailyDiaryHighlightType.toRemoteKey(): String {
    return when (this) {
        DailyDiaryHighlightType.MORNING -> "morning"
        DailyDiaryHighlightType.DAYTIME -> "daytime"
        DailyDiaryHighlightType.EVENING -> "evening"
        DailyDiaryHighlightType.NIGHT -> "night"
    }
}
