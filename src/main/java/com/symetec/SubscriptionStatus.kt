package com.symetec

/**
 * The state of a tracker subscription; [value] is the number the tracker API sends (status,
 * efStatus). A number the app does not know reads as [UNKNOWN].
 */
enum class SubscriptionStatus(val value: Int) {
    NO_SUBSCRIPTION(0),
    ACTIVE(1),
    TRIAL(2),
    CANCELED(3),
    UNKNOWN(-1);

    companion object {
        fun fromValue(value: Int): SubscriptionStatus = entries.find { it.value == value } ?: UNKNOWN
    }
}
