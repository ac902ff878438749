package com.symetec

import androidx.annotation.StringRes

/**
 * The reminder type for logs: its name in lower case with dashes ("filter-replacement-required").
 */
fun FountainNotificationType.toDashedString(): String = name.lowercase().replace('_', '-')

/**
 * Title of the reminder; it takes the fountain name as its format argument.
 */
@StringRes
fun getFountainDeviceNotificationTypeName(type: FountainNotificationType): Int = when (type) {
    FountainNotificationType.FOUNTAIN_MAINTENANCE_REQUIRED -> R.string.fountain_notification_maintenance_required_title
    FountainNotificationType.FILTER_REPLACEMENT_IN_ONE_WEEK -> R.string.fountain_notification_filter_in_one_week_title
    FountainNotificationType.FILTER_REPLACEMENT_REQUIRED -> R.string.fountain_notification_filter_required_title
}

@StringRes
fun getFountainDeviceNotificationTypeMessage(type: FountainNotificationType): Int = when (type) {
    FountainNotificationType.FOUNTAIN_MAINTENANCE_REQUIRED -> R.string.fountain_notification_maintenance_required_message
    FountainNotificationType.FILTER_REPLACEMENT_IN_ONE_WEEK -> R.string.fountain_notification_filter_in_one_week_message
    FountainNotificationType.FILTER_REPLACEMENT_REQUIRED -> R.string.fountain_notification_filter_required_message
}
