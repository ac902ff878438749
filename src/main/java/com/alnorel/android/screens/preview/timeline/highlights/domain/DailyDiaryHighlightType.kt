/*
 * Time-of-day kinds of highlight; the UI maps each to an icon and a colour.
 */
package com.alnorel.android.screens.preview.timeline.highlights.domain

enum class DailyDiaryHighlightType {
    MORNING,
    DAYTIME,
    EVENING,
    NIGHT,
}
