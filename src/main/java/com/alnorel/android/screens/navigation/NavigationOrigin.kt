/*
 * Enumerates eleven navigation origins, grouped into timeline, push, pet journal and onboarding
 * cases.
 */
package com.alnorel.android.screens.navigation

enum class NavigationOrigin {
    TIMELINE,
    TIMELINE_PLAYLIST,
    TIMELINE_DAILY_DIARY,
    TIMELINE_DAILY_DIARY_HIGHLIGHT,
    PUSH,
    PUSH_PLAYLIST,
    PUSH_DAILY_DIARY,
    PUSH_EMERGENCY,
    PET_JOURNAL_DAILY_DIARY,
    PET_JOURNAL_EMERGENCY,
    ONBOARDING
}
