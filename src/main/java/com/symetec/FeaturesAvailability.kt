package com.symetec

/**
 * Which tracker features the server turned on for a device: the activity stats, the location
 * history, the notifications list, and the tracker settings ([settings]).
 */
data class FeaturesAvailability(
    val activity: Boolean,
    val history: Boolean,
    val notifications: Boolean,
    val settings: SettingsConfig,
) {
    /** The tracker settings: whether they are on at all, and whether they need a subscription. */
    data class SettingsConfig(
        val enabled: Boolean,
        val subscription: Boolean,
    )

    /** True when any of the tabbed features (activity, history, notifications) is on. */
    fun isEnabled(): Boolean = activity || history || notifications
}
