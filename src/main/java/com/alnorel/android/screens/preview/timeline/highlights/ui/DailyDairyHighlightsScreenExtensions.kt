/*
 * Maps each highlight type to its drawable and background colour for the highlights screen.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import androidx.compose.ui.graphics.Color
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.YellowLight as yellowLight
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightType

/**
 * Exhaustive when with no else branch, so adding a type fails compilation until it gets an icon
 * here.
 */
internal fun DailyDiaryHighlightType.getIconRes(): Int =
    when (this) {
        DailyDiaryHighlightType.MORNING -> R.drawable.ic_sun_morning_main_color_24dp
        DailyDiaryHighlightType.DAYTIME -> R.drawable.ic_sun_24dp
        DailyDiaryHighlightType.EVENING -> R.drawable.ic_sun_to_moon_main_color_24dp
        DailyDiaryHighlightType.NIGHT -> R.drawable.ic_moon_24dp
    }

internal fun DailyDiaryHighlightType.getBackgroundColor(): Color =
    when (this) {
        DailyDiaryHighlightType.MORNING -> yellowLight
        // The leading 0xFF is the alpha byte, so these colours are fully opaque; morning instead
        // uses the themed colour imported under a lowercase alias.
        DailyDiaryHighlightType.DAYTIME -> Color(0xFF2F68F9)
        DailyDiaryHighlightType.EVENING -> Color(0xFFB814F4)
        DailyDiaryHighlightType.NIGHT -> Color(0xFF6914F4)
    }
