/*
 * Creates a notification builder for the given channel. It is preset with the app name as ticker,
 * the status bar icon, the main green colour, dismissal on tap, alerting only on first display and
 * not on updates, and default priority.
 */
package com.alnorel.android.push.helpers

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.alnorel.android.R

object NotificationCompatUtils {

    @JvmStatic
    fun createNotificationBuilder(context: Context, channelId: String) =
        NotificationCompat.Builder(context, channelId)
            .setTicker(context.getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_notification_status_bar)
            .setColor(ContextCompat.getColor(context, R.color.app_main_green))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
}
