package com.symetec

/** The fountain maintenance reminders. */
enum class FountainNotificationType {
    FOUNTAIN_MAINTENANCE_REQUIRED,
    FILTER_REPLACEMENT_IN_ONE_WEEK,
    FILTER_REPLACEMENT_REQUIRED,
}
