package com.symetec

/** The span the activity and health stats cover: one day, seven days, or a calendar month. */
enum class ActivityPeriod {
    DAY,
    WEEK,
    MONTH,
}
