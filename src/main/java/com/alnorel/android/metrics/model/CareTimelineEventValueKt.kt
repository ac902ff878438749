/*
 * Maps each timeline event origin onto the navigation origin used for screen navigation.
 */
package com.alnorel.android.metrics.model

import com.alnorel.android.screens.navigation.NavigationOrigin

/**
 * The when has no else branch, so adding an Origin constant stops compilation until it is mapped
 * here.
 */
fun CareTimelineEventValue.Origin.toNavigationOrigin() = when (this) {
    // TIMELINE and EMERGENCY_TIMELINE map to the same navigation origin, so the result no longer
    // tells them apart.
    CareTimelineEventValue.Origin.TIMELINE,
    CareTimelineEventValue.Origin.EMERGENCY_TIMELINE -> NavigationOrigin.TIMELINE
    CareTimelineEventValue.Origin.PLAYLIST_TIMELINE -> NavigationOrigin.TIMELINE_PLAYLIST
    CareTimelineEventValue.Origin.PUSH -> NavigationOrigin.PUSH
    CareTimelineEventValue.Origin.DAILY_DIARY_TIMELINE -> NavigationOrigin.TIMELINE_DAILY_DIARY
    CareTimelineEventValue.Origin.DAILY_DIARY_HIGHLIGHT_TIMELINE -> NavigationOrigin.TIMELINE_DAILY_DIARY_HIGHLIGHT
    CareTimelineEventValue.Origin.DAILY_DIARY_PUSH -> NavigationOrigin.PUSH_DAILY_DIARY
    CareTimelineEventValue.Origin.EMERGENCY_PUSH -> NavigationOrigin.PUSH_EMERGENCY
    CareTimelineEventValue.Origin.PLAYLIST_PUSH -> NavigationOrigin.PUSH_PLAYLIST
    CareTimelineEventValue.Origin.DAILY_DIARY_PET_JOURNAL -> NavigationOrigin.PET_JOURNAL_DAILY_DIARY
    CareTimelineEventValue.Origin.EMERGENCY_PET_JOURNAL -> NavigationOrigin.PET_JOURNAL_EMERGENCY
}
