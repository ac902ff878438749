/*
 * Lists the two item kinds; TimelineItemTypeSelector maps one radio button to each.
 */
package com.alnorel.android.screens.preview.timeline

enum class TimelineItemType {

    CARE_VIDEO,
    DAILY_DIARY;
}
