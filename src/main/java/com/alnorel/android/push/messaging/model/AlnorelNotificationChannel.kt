/*
 * Lists the notification channels the app posts to. Each pairs a channel id string with a string
 * resource for its visible name and a NotificationManagerCompat importance level.
 */
package com.alnorel.android.push.messaging.model

import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.alnorel.android.R

/**
 * Keep each id stable: Android keys a created channel by its id and keeps the importance it was
 * first created with.
 */
enum class AlnorelNotificationChannel(
    val id: String,
    @StringRes val nameRes: Int,
    val importance: Int
) {
    /**
     * Only this channel uses default importance; the other three use high importance.
     */
    CHANNEL_MAIN(
        id = "channel_main",
        nameRes = R.string.notification_channel_main_name,
        importance = NotificationManagerCompat.IMPORTANCE_DEFAULT
    ),
    CHANNEL_CARE(
        id = "channel_care",
        nameRes = R.string.notification_channel_care_name,
        importance = NotificationManagerCompat.IMPORTANCE_HIGH
    ),
    CHANNEL_VET_CHAT(
        id = "channel_vet_chat",
        nameRes = R.string.notification_channel_vet_chat_name,
        importance = NotificationManagerCompat.IMPORTANCE_HIGH
    ),
    CHANNEL_TRACKER(
        id = "channel_tracker",
        nameRes = R.string.notification_channel_tracker_name,
        importance = NotificationManagerCompat.IMPORTANCE_HIGH
    )
}
