package com.symetec

/**
 * Kinds of tracker activity notification (backend list and Firestore "notify"); each gets its own
 * icon and background in the activity list.
 */
enum class NotificationType {
    TRACKER_IS_BOUND,
    TRACKER_IS_UNBOUND,
    DAILY_GOAL_MET,
    DAILY_GOAL_DOUBLED,
    ENTERED_NO_GO_ZONE,
    LEFT_NO_GO_ZONE,
    ENTERED_SAFE_ZONE,
    LEFT_SAFE_ZONE,
    ENTERED_WIFI_ZONE,
    LEFT_WIFI_ZONE,
    BATTERY_WENT_LOW,
    BATTERY_RUNNING_OUT,
    TRACKER_TURNED_OFF,
    TRACKER_IS_CHARGING,
    TRACKER_IS_CHARGED,
}
