/*
 * Turns navigation side effects into Android UI actions: it opens the main screen (optionally
 * through a URL intent), opens the store page, or posts a fountain maintenance notification.
 * handleMessage dispatches on the effect type and ignores two effects. For the notification path,
 * showFountainNotification builds the notification on the main channel and attaches a
 * PendingIntent from createMaintenancePendingIntent that opens the maintenance guide for the
 * device. It then creates the channel if it is missing and posts the notification. The
 * notification id and the PendingIntent request code both come from the hash of the notification
 * type name, so they stay paired per type.
 */
package com.alnorel.android.superapp.fountain

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.symetec.PlottLogger
import com.symetec.ConnectEffect
import com.symetec.MaintenanceItemType
import com.symetec.Navigation
import com.symetec.FountainNotificationType
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.alnorel.android.R
import com.alnorel.android.push.helpers.NotificationCompatUtils
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel
import com.alnorel.android.screens.navigation.MainNavigationActivity
import com.alnorel.android.screens.navigation.action.FountainNavigationAction
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.superapp.SuperappDeviceMessageHandler

/**
 * Log tag used only by the lazy debug call in showFountainNotification.
 */
private const val TAG = "FountainMessagesHandler"

internal class FountainMessagesHandler :
    SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect> {

    override suspend fun handleMessage(
        message: Navigation.SideEffect,
        responseListener: (ConnectEffect.ServiceEffect) -> Unit
    ) {
        // withContext suspends handleMessage until its block finishes on the main thread, so a
        // branch returns only after the activity start or notification post has run.
        when (message) {
            is Navigation.SideEffect.SetupActivityIntentEffect -> {
                // Nothing to do for this effect.
            }
            // Matched by equality rather than an is check, because this effect is a single object
            // rather than a class.
            Navigation.SideEffect.LogoutCompletedEffect -> {
                // Nothing to do for this effect.
            }
            is Navigation.SideEffect.OpenMainScreenEffect -> {
                // None of these branches reply through responseListener; the screen and
                // notification work runs inside the block handed to withContext.
                withContext(Dispatchers.Main) { startMessageActivity(message) }
            }
            is Navigation.SideEffect.ShowFountainNotificationEffect -> {
                withContext(Dispatchers.Main) { showFountainNotification(message) }
            }
            is Navigation.SideEffect.OpenStoreScreenEffect -> {
                withContext(Dispatchers.Main) { openStoreScreen(message.context) }
            }
        }
    }

    private fun startMessageActivity(message: Navigation.SideEffect.OpenMainScreenEffect) {
        // With no attribution survey URI a plain main-screen intent is started; otherwise the
        // URI's string form is passed to createAlnorelUrlIntent.
        if (message.attributionSurveyUri == null) {
            message.context.startActivity(
                MainNavigationActivity.createIntent(message.context)
            )
        } else {
            message.context.startActivity(
                MainNavigationActivity
                    .createAlnorelUrlIntent(message.context, message.attributionSurveyUri.toString())
            )
        }
    }

    /**
     * Starts the main navigation activity directly on its STORE page.
     */
    private fun openStoreScreen(context: Context) {
        context.startActivity(
            MainNavigationActivity.createIntentForPage(
                context,
                MainNavigationActivity.NavigationPage.STORE
            )
        )
    }

    private fun showFountainNotification(
        parentMessage: Navigation.SideEffect.ShowFountainNotificationEffect
    ) {
        // The log text is built inside a lambda, so building it is left to the logger.
        PlottLogger.debugLazy(TAG) { parentMessage.buildNotificationLogMessage() }

        val notificationContext = parentMessage.context
        // The same channel value feeds both the builder and ensureNotificationChannel, so the
        // builder's channel id is the one that gets created.
        val channel = AlnorelNotificationChannel.CHANNEL_MAIN
        val builder = NotificationCompatUtils.createNotificationBuilder(
            notificationContext,
            channel.id
        )
        builder.setContentTitle(parentMessage.title)
        builder.setContentText(parentMessage.message)
        builder.setContentIntent(
            createMaintenancePendingIntent(
                message = parentMessage.notificationType,
                context = notificationContext,
                deviceId = parentMessage.deviceId
            )
        )
        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(notificationContext)

        // The channel must exist before notify, because on Android O and later a notification
        // posted to a channel that does not exist is not shown.
        ensureNotificationChannel(notificationManager, notificationContext, channel)
        // The id depends only on the type, so two FILTER_REPLACEMENT_REQUIRED notifications share
        // an id and the second replaces the first, even when their deviceId values differ.
        notificationManager.notify(parentMessage.notificationType.name.hashCode(), notification)
    }

    @Suppress("deprecation")
    private fun ensureNotificationChannel(
        notificationManager: NotificationManagerCompat,
        context: Context,
        alnorelNotificationChannel: AlnorelNotificationChannel
    ) {
        // Notification channels exist only from API 26 (O), so on older versions this returns
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        // Looks up the existing channels by id, so the channel is created on the first call only
        // and later calls skip creation.
        val isChannelExists = notificationManager.notificationChannelsCompat
            .any { it.id == alnorelNotificationChannel.id }

        if (!isChannelExists) {
            // The channel name is resolved from the string resource, and lights are enabled using
            // the notification_light color.
            val channel = NotificationChannel(
                alnorelNotificationChannel.id,
                context.getString(alnorelNotificationChannel.nameRes),
                alnorelNotificationChannel.importance
            )
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(context, R.color.notification_light)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createMaintenancePendingIntent(
        message: FountainNotificationType,
        context: Context,
        deviceId: Long
    ): PendingIntent {
        // The intent targets the device by deviceId and carries a Home.Fountain action that opens
        // the maintenance guide for the category mapped from the notification type.
        val intent = MainNavigationActivity.createNavigationActionIntentForCube(
            context,
            deviceId,
            NavigationAction.Home.Fountain(
                FountainNavigationAction.OpenFountainMaintenanceGuide(
                    maintenanceItemType = message.mapAlertToCategory()
                )
            )
        )
        // The request code is the same type-name hash used as the notification id. If the intents
        // match by Intent.filterEquals, FLAG_UPDATE_CURRENT replaces the extras of the existing
        // PendingIntent; FLAG_IMMUTABLE keeps receivers from changing them.
        return PendingIntent.getActivity(
            context,
            message.name.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Both filter alerts map to FILTER and the maintenance alert maps to FOUNTAIN. With no else
     * branch, this compiles only while these three cases cover the type, so any new notification
     * type must be added here.
     */
    private fun FountainNotificationType.mapAlertToCategory(): MaintenanceItemType = when (this) {
        FountainNotificationType.FOUNTAIN_MAINTENANCE_REQUIRED -> MaintenanceItemType.FOUNTAIN
        FountainNotificationType.FILTER_REPLACEMENT_IN_ONE_WEEK -> MaintenanceItemType.FILTER
        FountainNotificationType.FILTER_REPLACEMENT_REQUIRED -> MaintenanceItemType.FILTER
    }

    private fun Navigation.SideEffect.ShowFountainNotificationEffect.buildNotificationLogMessage(): String {
        return "showFountainNotification: type:" + notificationType
    }
}
